package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * The client block of a savings statement: id, statement account, razao, name, last update date,
 * modality, and current-account and savings status.
 */
public class IdCliPP implements Serializable{
	private String idcli;
	private int contaex;
	private int razao;
	private String nomecli;
	private String data_Ult_Atu;
	private String id_Modalidade;
	private String status_CC;
	private String status_PL;

	public IdCliPP(){}

	/**
	 * @return Returns the idcli.
	 */
	public String getIdcli() {
		return idcli;
	}
	/**
	 * @param idcli The idcli to set.
	 */
	public void setIdcli(String idcli) {
		this.idcli = idcli;
	}
	/**
	 * @return Returns the contaex.
	 */
	public int getContaex() {
		return contaex;
	}
	/**
	 * @param contaex The contaex to set.
	 */
	public void setContaex(int contaex) {
		this.contaex = contaex;
	}
	/**
	 * @return Returns the razao.
	 */
	public int getRazao() {
		return razao;
	}
	/**
	 * @param razao The razao to set.
	 */
	public void setRazao(int razao) {
		this.razao = razao;
	}
	/**
	 * @return Returns the nomecli.
	 */
	public String getNomecli() {
		return nomecli;
	}
	/**
	 * @param nomecli The nomecli to set.
	 */
	public void setNomecli(String nomecli) {
		this.nomecli = nomecli;
	}
	/**
	 * @return Returns the data_Ult_Atu.
	 */
	public String getData_Ult_Atu() {
		return data_Ult_Atu;
	}
	/**
	 * @param data_Ult_Atu The data_Ult_Atu to set.
	 */
	public void setData_Ult_Atu(String data_Ult_Atu) {
		this.data_Ult_Atu = data_Ult_Atu;
	}
	/**
	 * @return Returns the id_Modalidade.
	 */
	public String getId_Modalidade() {
		return id_Modalidade;
	}
	/**
	 * @param id_Modalidade The id_Modalidade to set.
	 */
	public void setId_Modalidade(String id_Modalidade) {
		this.id_Modalidade = id_Modalidade;
	}
	/**
	 * @return Returns the status_CC.
	 */
	public String getStatus_CC() {
		return status_CC;
	}
	/**
	 * @param status_CC The status_CC to set.
	 */
	public void setStatus_CC(String status_CC) {
		this.status_CC = status_CC;
	}
	/**
	 * @return Returns the status_PL.
	 */
	public String getStatus_PL() {
		return status_PL;
	}
	/**
	 * @param status_PL The status_PL to set.
	 */
	public void setStatus_PL(String status_PL) {
		this.status_PL = status_PL;
	}

}
