/*
 * Remote interface implemented by ConsultaExtratoCC with two extract queries that take identical
 * parameters. One returns OutExtratoCCxml and the other the Extratocc bean, and either may raise
 * RemoteException or any Exception.
 */
package aqwb.services.wsextrato;

/**
 * Interface da classe objeto / tipo SEI
 */
public interface ConsultaExtratoCC_SEI extends java.rmi.Remote {

	/**
	 * Consulta o extrato.
	 */
	public aqwb.bean.wsextrato.OutExtratoCCxml consultaExtratoCCxml(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida)
		throws java.rmi.RemoteException, Exception;
	public aqwb.bean.wsextrato.Extratocc consultaExtratoCC(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida)
		throws java.rmi.RemoteException, Exception;
}
