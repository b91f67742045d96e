package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * A monthly statement: the frmHeaderOutput XML, the client block, previous and current balance,
 * the monthly entries, and the restart key of the next page. It is kept in the test-account files
 * by Java serialization, so every part is serializable.
 */
public class Extratomm implements Serializable{
	private String frmHeaderOutput;
	private IdCliMM idclimm;
	private SaldoAnterior saldoanterior;
	private SaldoAtual saldoatual;
	private LanctoMensal[] lanctos;
	private String restart;

	public Extratomm(){}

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
	 * @return Returns the idclimm.
	 */
	public IdCliMM getIdclimm() {
		return idclimm;
	}
	/**
	 * @param idclimm The idclimm to set.
	 */
	public void setIdclimm(IdCliMM idclimm) {
		this.idclimm = idclimm;
	}
	/**
	 * @return Returns the saldoanterior.
	 */
	public SaldoAnterior getSaldoanterior() {
		return saldoanterior;
	}
	/**
	 * @param saldoanterior The saldoanterior to set.
	 */
	public void setSaldoanterior(SaldoAnterior saldoanterior) {
		this.saldoanterior = saldoanterior;
	}
	/**
	 * @return Returns the saldoatual.
	 */
	public SaldoAtual getSaldoatual() {
		return saldoatual;
	}
	/**
	 * @param saldoatual The saldoatual to set.
	 */
	public void setSaldoatual(SaldoAtual saldoatual) {
		this.saldoatual = saldoatual;
	}
	/**
	 * @return Returns the lanctos.
	 */
	public LanctoMensal[] getLanctos() {
		return lanctos;
	}
	/**
	 * @param lanctos The lanctos to set.
	 */
	public void setLanctos(LanctoMensal[] lanctos) {
		this.lanctos = lanctos;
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
