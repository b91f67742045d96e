package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * An entry list with its previous and current balance. Java serialization needs every non-null
 * Lancto and both balances to be serializable.
 */
public class LanctosDiversos implements Serializable{
	private Lancto[] lanctos;
	private SaldoAnterior saldoanterior;
	private SaldoAtual saldoatual;

	public LanctosDiversos(){}

	/**
	 * @return Returns the lanctos.
	 */
	public Lancto[] getLanctos() {
		return lanctos;
	}
	/**
	 * @param lanctos The lanctos to set.
	 */
	public void setLanctos(Lancto[] lanctos) {
		this.lanctos = lanctos;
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

}
