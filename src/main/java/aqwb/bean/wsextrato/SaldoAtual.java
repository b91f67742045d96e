package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * The current balance of an entry list: its date, unsigned value and sign.
 */
public class SaldoAtual implements Serializable{
	private String data;
	private double valor;
	private String sinal;

	public SaldoAtual(){}

	/**
	 * @return Returns the data.
	 */
	public String getData() {
		return data;
	}
	/**
	 * @param data The data to set.
	 */
	public void setData(String data) {
		this.data = data;
	}
	/**
	 * @return Returns the valor.
	 */
	public double getValor() {
		return valor;
	}
	/**
	 * @param valor The valor to set.
	 */
	public void setValor(double valor) {
		this.valor = valor;
	}
	/**
	 * @return Returns the sinal.
	 */
	public String getSinal() {
		return sinal;
	}
	/**
	 * @param sinal The sinal to set.
	 */
	public void setSinal(String sinal) {
		this.sinal = sinal;
	}

}
