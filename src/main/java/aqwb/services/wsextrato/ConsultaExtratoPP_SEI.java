/*
 * Remote interface for the PP extract service, implemented by ConsultaExtratoPP. It declares an
 * Extratopp-returning query and an XML-returning query with identical parameters, and either may
 * raise RemoteException or Exception.
 */
package aqwb.services.wsextrato;

/**
 * Interface da classe objeto / tipo SEI
 */
public interface ConsultaExtratoPP_SEI extends java.rmi.Remote {

	/**
	 * Consulta o extrato.
	 */
	public aqwb.bean.wsextrato.Extratopp consultaExtratoPP(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida)
		throws java.rmi.RemoteException, Exception;
	public aqwb.bean.wsextrato.OutExtratoPPxml consultaExtratoPPxml(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida)
		throws java.rmi.RemoteException, Exception;
}
