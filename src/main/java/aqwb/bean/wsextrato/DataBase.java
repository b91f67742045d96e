package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * One date-base line: unsigned value, code, day and sign.
 */
public class DataBase implements Serializable{
	private double valor;
	private int codigo;
	private String dia;
	private String sinal;

	public DataBase(){}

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
	 * @return Returns the dia.
	 */
	public String getDia() {
		return dia;
	}
	/**
	 * @param dia The dia to set.
	 */
	public void setDia(String dia) {
		this.dia = dia;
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
