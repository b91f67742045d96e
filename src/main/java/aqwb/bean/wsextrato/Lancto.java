package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * One statement entry: its id, date, history code, abbreviated and complete history texts, origin
 * text, document number, unsigned value and sign. Java serialization of this bean is what keeps an
 * entry in the test-account files.
 */
public class Lancto implements Serializable{
	private int idLcto;
	private String data;
	private String codigo;
	private String abreviado;
	private String completo;
	private String historico;
	private String docto;
	private double valor;
	private String sinal;

	public Lancto(){}

	/**
	 * @return Returns the idLcto.
	 */
	public int getIdLcto() {
		return idLcto;
	}
	/**
	 * @param idLcto The idLcto to set.
	 */
	public void setIdLcto(int idLcto) {
		this.idLcto = idLcto;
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
	public String getCodigo() {
		return codigo;
	}
	/**
	 * @param codigo The codigo to set.
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	/**
	 * @return Returns the abreviado.
	 */
	public String getAbreviado() {
		return abreviado;
	}
	/**
	 * @param abreviado The abreviado to set.
	 */
	public void setAbreviado(String abreviado) {
		this.abreviado = abreviado;
	}
	/**
	 * @return Returns the completo.
	 */
	public String getCompleto() {
		return completo;
	}
	/**
	 * @param completo The completo to set.
	 */
	public void setCompleto(String completo) {
		this.completo = completo;
	}
	/**
	 * @return Returns the historico.
	 */
	public String getHistorico() {
		return historico;
	}
	/**
	 * @param historico The historico to set.
	 */
	public void setHistorico(String historico) {
		this.historico = historico;
	}
	/**
	 * @return Returns the docto.
	 */
	public String getDocto() {
		return docto;
	}
	/**
	 * @param docto The docto to set.
	 */
	public void setDocto(String docto) {
		this.docto = docto;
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
