package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * A savings statement: the frmHeaderOutput XML, the client block, balances, linked amounts, the
 * date-base summary and detail groups, miscellaneous and future entries, and the restart key of
 * the next page. It is kept in the test-account files by Java serialization, so every part is
 * serializable.
 */
public class Extratopp implements Serializable{
	private String frmHeaderOutput;
	private IdCliPP idclipp;
	private Saldo[] saldos;
	private Vinculado[] vinculados;
	private DatabaseResumido databaseresumido;
	private DatabaseDetalhes[] databaseDetalhado;
	private Lancto[] lanctosDiversos;
	private Lancto[] lanctosFuturos;
	private String restart;

	public Extratopp(){}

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
	 * @return Returns the idclipp.
	 */
	public IdCliPP getIdclipp() {
		return idclipp;
	}
	/**
	 * @param idclipp The idclipp to set.
	 */
	public void setIdclipp(IdCliPP idclipp) {
		this.idclipp = idclipp;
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
	 * @return Returns the databaseresumido.
	 */
	public DatabaseResumido getDatabaseresumido() {
		return databaseresumido;
	}
	/**
	 * @param databaseresumido The databaseresumido to set.
	 */
	public void setDatabaseresumido(DatabaseResumido databaseresumido) {
		this.databaseresumido = databaseresumido;
	}
	/**
	 * @return Returns the databaseDetalhado.
	 */
	public DatabaseDetalhes[] getDatabaseDetalhado() {
		return databaseDetalhado;
	}
	/**
	 * @param databaseDetalhado The databaseDetalhado to set.
	 */
	public void setDatabaseDetalhado(DatabaseDetalhes[] databaseDetalhado) {
		this.databaseDetalhado = databaseDetalhado;
	}
	/**
	 * @return Returns the lanctosDiversos.
	 */
	public Lancto[] getLanctosDiversos() {
		return lanctosDiversos;
	}
	/**
	 * @param lanctosDiversos The lanctosDiversos to set.
	 */
	public void setLanctosDiversos(Lancto[] lanctosDiversos) {
		this.lanctosDiversos = lanctosDiversos;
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
