/*
 * Remote interface for the investment-account extract service, implemented by
 * ConsultaExtratoCInvest. It declares a bean-returning query and an XML-returning query with the
 * same seven parameters, and both may raise RemoteException or Exception.
 */
package aqwb.services.wsextrato;

/**
 * Interface da classe objeto / tipo SEI
 */
public interface ConsultaExtratoCInvest_SEI extends java.rmi.Remote {

	/**
	 * Consulta o extrato.
	 */
	public aqwb.bean.wsextrato.Extratocinvest consultaExtratoCInvest(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida)
		throws java.rmi.RemoteException, Exception;
	public aqwb.bean.wsextrato.OutExtratoCInvestxml consultaExtratoCInvestxml(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida)
		throws java.rmi.RemoteException, Exception;
}
