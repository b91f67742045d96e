package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * The date-base total line: unsigned value, date, code and sign.
 */
public class DataBaseTotal implements Serializable{
	private double valor;
	private String data;
	private int codigo;
	private String sinal;

	public DataBaseTotal(){}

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
	 * @return Returns the codigo.
	 */
	public int getCodigo() {
		return codigo;
	}
	/**
	 * @param codigo The codigo to set.
	 */
	public void setCodigo(int codigo) {
		this.codigo = codigo;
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
