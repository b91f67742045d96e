package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * One linked amount: its release date, description, unsigned value and sign.
 */
public class Vinculado implements Serializable{
	private String data;
	private String descricao;
	private double valor;
	private String sinal;

	public Vinculado(){}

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
	 * @return Returns the descricao.
	 */
	public String getDescricao() {
		return descricao;
	}
	/**
	 * @param descricao The descricao to set.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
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
