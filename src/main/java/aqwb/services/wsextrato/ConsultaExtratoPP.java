/*
 * Web service endpoint for PP extracts that wraps an ExtratoPP business object. init turns the
 * endpoint's message context into tObjeto. Each of the two queries then forwards its arguments and
 * tObjeto to ExtratoPP. Any exception is written to ControleErros_v01 with its message and
 * rethrown.
 */
package aqwb.services.wsextrato;

import aqwb.framework.bean.server.FrmServ_Objeto;
import aqwb.framework.erros.ControleErros_v01;
import aqwb.framework.server.Frm_FuncaoServer_v01;
import aqwb.services.ExtratoPP;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

/**
 * Classe objeto que cria uma instancia da classe de negocio.
 */
public class ConsultaExtratoPP implements ServiceLifecycle {

	/**
	 * Instanciando a classe de negocio.
	 */
	private ExtratoPP NegExtratoPP;

	public ConsultaExtratoPP() {
		super();
		// Built once in the constructor and shared by both query methods.
		NegExtratoPP = new ExtratoPP();
	}
	private FrmServ_Objeto tObjeto;

	public aqwb.bean.wsextrato.OutExtratoPPxml consultaExtratoPPxml(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida) throws java.rmi.RemoteException, Exception {

		try {
			// tObjeto is null here unless init has already run.
			return NegExtratoPP.consultaExtratoPPxml(tiporetorno, qtderegistros, funcao, cobra_extrato, restart, valida, tObjeto);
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
		// Depends on ctx having been set from a ServletEndpointContext, on this or an earlier
		// call.
		tObjeto = Frm_FuncaoServer_v01.getObjComplexo(ctx.getMessageContext());
	}
	private ServletEndpointContext ctx;

	public void destroy() {
	}
	public aqwb.bean.wsextrato.Extratopp consultaExtratoPP(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida) throws java.rmi.RemoteException, Exception {

		try {
			return NegExtratoPP.consultaExtratoPP(tiporetorno, qtderegistros, funcao, cobra_extrato, restart, valida, tObjeto);
		} catch (Exception e) {
			ControleErros_v01.gravaErro(tObjeto, e.getMessage(), "");
			// Rethrowing keeps the original exception for the caller after logging.
			throw e;
		}
	}
}
