/*
 * Web service endpoint that answers current-account extract queries by delegating to an ExtratoCC
 * instance. The JAX-RPC runtime calls init first, which builds tObjeto from the request's message
 * context. Both query methods then pass their arguments, with that shared tObjeto, to the business
 * object. Any failure is logged through ControleErros_v01 and then propagated unchanged.
 */
package aqwb.services.wsextrato;

import aqwb.bean.wsextrato.OutExtratoCCxml;
import aqwb.framework.bean.server.FrmServ_Objeto;
import aqwb.framework.erros.ControleErros_v01;
import aqwb.framework.server.Frm_FuncaoServer_v01;
import aqwb.services.ExtratoCC;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

/**
 * Classe objeto que cria uma instancia da classe de negocio.
 */
public class ConsultaExtratoCC implements aqwb.services.wsextrato.ConsultaExtratoCC_SEI, ServiceLifecycle {

	/**
	 * Instanciando a classe de negocio.
	 */
	private ExtratoCC NegExtratoCC;

	public ConsultaExtratoCC() {
		super();
		// One business object per endpoint instance, reused by every call on it.
		NegExtratoCC = new ExtratoCC();
	}
	private FrmServ_Objeto tObjeto;

	public aqwb.bean.wsextrato.Extratocc consultaExtratoCC(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida) throws java.rmi.RemoteException, Exception {

		try {
			// tObjeto holds whatever the last init produced, so it is null if init has not run
			// yet.
			return NegExtratoCC.consultaExtratoCC(tiporetorno, qtderegistros, funcao, cobra_extrato, restart, valida, tObjeto);
		} catch (Exception e) {
			ControleErros_v01.gravaErro(tObjeto, e.getMessage(), "");
			// Rethrowing the same exception after logging keeps its type and message for the
			// caller.
			throw e;
		}
	}

	public OutExtratoCCxml consultaExtratoCCxml(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida) throws java.rmi.RemoteException, Exception {

		try {
			return NegExtratoCC.consultaExtratoCCxml(tiporetorno, qtderegistros, funcao, cobra_extrato, restart, valida, tObjeto);
		} catch (Exception e) {
			ControleErros_v01.gravaErro(tObjeto, e.getMessage(), "");
			throw e;
		}
	}

	/**
	 * Inicializacao conforme especificacao JAX-RPC
	 */
	public void init(Object context) throws ServiceException {
		if (context instanceof ServletEndpointContext) {
			ctx = (ServletEndpointContext) context;
		}
		// This reads the field ctx rather than the parameter, so it relies on a
		// ServletEndpointContext having been stored on this or an earlier init.
		tObjeto = Frm_FuncaoServer_v01.getObjComplexo(ctx.getMessageContext());
	}
	private ServletEndpointContext ctx;

	public void destroy() {
	}
}
