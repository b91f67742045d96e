/*
 * Web service endpoint for investment-account extracts that wraps an ExtratoCInvest business
 * object. init runs before any query and turns the endpoint's message context into tObjeto, which
 * both query methods share. Each query forwards its parameters and tObjeto to the matching
 * business method. On any exception it records the message against tObjeto through
 * ControleErros_v01 and rethrows the exception so the caller still sees the failure.
 */
package aqwb.services.wsextrato;

import aqwb.bean.wsextrato.OutExtratoCInvestxml;
import aqwb.framework.bean.server.FrmServ_Objeto;
import aqwb.framework.erros.ControleErros_v01;
import aqwb.framework.server.Frm_FuncaoServer_v01;
import aqwb.services.ExtratoCInvest;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

/**
 * Classe objeto que cria uma instancia da classe de negocio.
 */
public class ConsultaExtratoCInvest implements aqwb.services.wsextrato.ConsultaExtratoCInvest_SEI, ServiceLifecycle {

	/**
	 * Instanciando a classe de negocio.
	 */
	private ExtratoCInvest NegExtratoCInvest;

	public ConsultaExtratoCInvest() {
		super();
		// Created eagerly, so every request handled by this instance uses the same ExtratoCInvest.
		NegExtratoCInvest = new ExtratoCInvest();
	}
	private FrmServ_Objeto tObjeto;

	/**
	 * Inicializacao conforme especificacao JAX-RPC
	 */
	public void init(Object context) throws ServiceException {
		if (context instanceof ServletEndpointContext) {
			ctx = (ServletEndpointContext) context;
		}
		// The message context comes from ctx, which is set only when context is a
		// ServletEndpointContext.
		tObjeto = Frm_FuncaoServer_v01.getObjComplexo(ctx.getMessageContext());
	}
	private ServletEndpointContext ctx;

	public void destroy() {
	}
	public aqwb.bean.wsextrato.Extratocinvest consultaExtratoCInvest(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida) throws java.rmi.RemoteException, Exception {

		try {
			// Result and exceptions come straight from ExtratoCInvest, and tObjeto is appended as
			// the last argument.
			return NegExtratoCInvest.consultaExtratoCInvest(tiporetorno, qtderegistros, funcao, cobra_extrato, restart, valida, tObjeto);
		} catch (Exception e) {
			ControleErros_v01.gravaErro(tObjeto, e.getMessage(), "");
			// Logging happens before the rethrow, so every failure is recorded even though the
			// caller also receives it.
			throw e;
		}
	}

	public OutExtratoCInvestxml consultaExtratoCInvestxml(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida) throws java.rmi.RemoteException, Exception {

		try {
			return NegExtratoCInvest.consultaExtratoCInvestxml(tiporetorno, qtderegistros, funcao, cobra_extrato, restart, valida, tObjeto);
		} catch (Exception e) {
			ControleErros_v01.gravaErro(tObjeto, e.getMessage(), "");
			throw e;
		}
	}
}
