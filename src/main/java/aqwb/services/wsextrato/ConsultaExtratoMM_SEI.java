/*
 * Remote interface describing the MM extract service: an XML-returning query and an
 * Extratomm-returning query. Both take datainicial and datafinal between funcao and cobra_extrato,
 * and both may raise RemoteException or any Exception.
 */
package aqwb.services.wsextrato;

/**
 * Interface da classe objeto / tipo SEI
 */
public interface ConsultaExtratoMM_SEI extends java.rmi.Remote {

	/**
	 * Consulta o extrato.
	 */
	public aqwb.bean.wsextrato.OutExtratoMMxml consultaExtratoMMxml(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String datainicial, java.lang.String datafinal, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida)
		throws java.rmi.RemoteException, Exception;
	public aqwb.bean.wsextrato.Extratomm consultaExtratoMM(java.lang.String frmHeaderInput, java.lang.String tiporetorno, int qtderegistros, java.lang.String funcao, java.lang.String datainicial, java.lang.String datafinal, java.lang.String cobra_extrato, java.lang.String restart, java.lang.String valida)
		throws java.rmi.RemoteException, Exception;
}
