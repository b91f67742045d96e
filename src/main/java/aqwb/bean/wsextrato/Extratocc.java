package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * A current-account statement: the frmHeaderOutput XML, the client block, balances, linked
 * amounts, the current-account and savings entry lists with their balances, future entries, and
 * the restart key of the next page. It is kept in the test-account files by Java serialization, so
 * every part is serializable.
 */
public class Extratocc implements Serializable{
	private String frmHeaderOutput;
	private IdCliCC idclicc;
	private Saldo[] saldos;
	private Vinculado[] vinculados;
	private LanctosDiversos lanctosDiversos;
	private LanctosDiversos lanctosDiversosPoup;
	private Lancto[] lanctosFuturos;
	private String restart;

	public Extratocc(){}

	/**
	 * @return Returns the frmHeaderOutput.
	 */
	public String getFrmHeaderOutput() {
		return frmHeaderOutput;
	}
	/**
	 * @param frmHeaderOutput The frmHeaderOutput to set.
	 */
	public void setFrmHeaderOutput(String frmHeaderOutput) {
		this.frmHeaderOutput = frmHeaderOutput;
	}
	/**
	 * @return Returns the idclicc.
	 */
	public IdCliCC getIdclicc() {
		return idclicc;
	}
	/**
	 * @param idclicc The idclicc to set.
	 */
	public void setIdclicc(IdCliCC idclicc) {
		this.idclicc = idclicc;
	}
	/**
	 * @return Returns the saldos.
	 */
	public Saldo[] getSaldos() {
		return saldos;
	}
	/**
	 * @param saldos The saldos to set.
	 */
	public void setSaldos(Saldo[] saldos) {
		this.saldos = saldos;
	}
	/**
	 * @return Returns the vinculados.
	 */
	public Vinculado[] getVinculados() {
		return vinculados;
	}
	/**
	 * @param vinculados The vinculados to set.
	 */
	public void setVinculados(Vinculado[] vinculados) {
		this.vinculados = vinculados;
	}
	/**
	 * @return Returns the lanctosDiversos.
	 */
	public LanctosDiversos getLanctosDiversos() {
		return lanctosDiversos;
	}
	/**
	 * @param lanctosDiversos The lanctosDiversos to set.
	 */
	public void setLanctosDiversos(LanctosDiversos lanctosDiversos) {
		this.lanctosDiversos = lanctosDiversos;
	}
	/**
	 * @return Returns the lanctosDiversosPoup.
	 */
	public LanctosDiversos getLanctosDiversosPoup() {
		return lanctosDiversosPoup;
	}
	/**
	 * @param lanctosDiversosPoup The lanctosDiversosPoup to set.
	 */
	public void setLanctosDiversosPoup(LanctosDiversos lanctosDiversosPoup) {
		this.lanctosDiversosPoup = lanctosDiversosPoup;
	}
	/**
	 * @return Returns the lanctosFuturos.
	 */
	public Lancto[] getLanctosFuturos() {
		return lanctosFuturos;
	}
	/**
	 * @param lanctosFuturos The lanctosFuturos to set.
	 */
	public void setLanctosFuturos(Lancto[] lanctosFuturos) {
		this.lanctosFuturos = lanctosFuturos;
	}
	/**
	 * @return Returns the restart.
	 */
	public String getRestart() {
		return restart;
	}
	/**
	 * @param restart The restart to set.
	 */
	public void setRestart(String restart) {
		this.restart = restart;
	}

}
