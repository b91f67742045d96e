package aqwb.services;

/**
 * Interface da classe objeto
 */
public interface ExtratoCCouPP extends java.rmi.Remote {

	/**
	 * Consulta o extrato.
	 */
	public aqwb.bean.wsextrato.Extrato consultaExtrato(java.lang.String ret, java.lang.String fnc, java.lang.String cob, java.lang.String res, java.lang.String tdc)
		throws java.rmi.RemoteException;
}
