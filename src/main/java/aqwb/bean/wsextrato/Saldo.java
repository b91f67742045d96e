package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * One balance line: id and product code, short and complete descriptions, the letters of its
 * composition, unsigned value and sign.
 */
public class Saldo implements Serializable{
	private int id;
	private int codigo;
	private String descricao;
	private String descricaoC;
	private String compoeSaldo;
	private double valor;
	private String sinal;

	public Saldo(){}

	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(int id) {
		this.id = id;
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
	 * @return Returns the descricaoC.
	 */
	public String getDescricaoC() {
		return descricaoC;
	}
	/**
	 * @param descricaoC The descricaoC to set.
	 */
	public void setDescricaoC(String descricaoC) {
		this.descricaoC = descricaoC;
	}
	/**
	 * @return Returns the compoeSaldo.
	 */
	public String getCompoeSaldo() {
		return compoeSaldo;
	}
	/**
	 * @param compoeSaldo The compoeSaldo to set.
	 */
	public void setCompoeSaldo(String compoeSaldo) {
		this.compoeSaldo = compoeSaldo;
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
