/*
 * Web service endpoint for MM extracts that delegates to an ExtratoMM business object. Its queries
 * take a start and end date in addition to the parameters used by the other extract endpoints. The
 * lifecycle init derives tObjeto from the message context, and that object is handed to every
 * business call. Failures are recorded through ControleErros_v01 before being rethrown unchanged.
 */
package aqwb.services.wsextrato;

import aqwb.bean.wsextrato.OutExtratoMMxml;
import aqwb.framework.bean.server.FrmServ_Objeto;
import aqwb.framework.erros.ControleErros_v01;
import aqwb.framework.server.Frm_FuncaoServer_v01;
import aqwb.services.ExtratoMM;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

/**
 * Classe objeto que cria uma instancia da classe de negocio.
 */
public class ConsultaExtratoMM implements ServiceLifecycle {

	/**
	 * Instanciando a classe de negocio.
	 */
	private ExtratoMM NegExtratoMM;

	public ConsultaExtratoMM() {
		super();
		// A single ExtratoMM serves all calls on this endpoint instance.
		NegExtratoMM = new ExtratoMM();
	}
	private FrmServ_Objeto tObjeto;

	public OutExtratoMMxml consultaExtratoMMxml(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String datainicial, java.lang.String datafinal, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida) throws java.rmi.RemoteException, Exception {

		try {
			// datainicial and datafinal go to the business method between funcao and
			// cobra_extrato, in the same order they arrive here.
			return NegExtratoMM.consultaExtratoMMxml(tiporetorno, qtderegistros, funcao, datainicial, datafinal, cobra_extrato, restart, valida, tObjeto);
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
		// tObjeto must be in place before either query runs, because both pass it to ExtratoMM and
		// to the error log.
		tObjeto = Frm_FuncaoServer_v01.getObjComplexo(ctx.getMessageContext());
	}
	private ServletEndpointContext ctx;

	public void destroy() {
	}
	public aqwb.bean.wsextrato.Extratomm consultaExtratoMM(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String datainicial, java.lang.String datafinal, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida) throws java.rmi.RemoteException, Exception {
		try {
			return NegExtratoMM.consultaExtratoMM(tiporetorno, qtderegistros, funcao, datainicial, datafinal, cobra_extrato, restart, valida, tObjeto);
		} catch (Exception e) {
			ControleErros_v01.gravaErro(tObjeto, e.getMessage(), "");
			// The exception propagates as is after being recorded against tObjeto.
			throw e;
		}
	}
}
