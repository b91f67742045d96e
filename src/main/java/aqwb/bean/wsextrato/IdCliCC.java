package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * The client block of a current-account or investment statement: id, razao, statement account,
 * name, current-account and savings status, the benefit fields (next payment date, expiry date,
 * card status) or else the automatic-collection flag and the savings account.
 */
public class IdCliCC implements Serializable{
	private String idcli;
	private int razao;
	private int contaex;
	private String nomecli;
	private String status_CC;
	private String status_PL;
	private String inss_Data_Prox_Pagto;
	private String inss_Data_Vencto;
	private String inss_Status_Cartao;
	private String cob_Aut;
	private int contapl;

	public IdCliCC(){}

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
	/**
	 * @return Returns the inss_Data_Prox_Pagto.
	 */
	public String getInss_Data_Prox_Pagto() {
		return inss_Data_Prox_Pagto;
	}
	/**
	 * @param inss_Data_Prox_Pagto The inss_Data_Prox_Pagto to set.
	 */
	public void setInss_Data_Prox_Pagto(String inss_Data_Prox_Pagto) {
		this.inss_Data_Prox_Pagto = inss_Data_Prox_Pagto;
	}
	/**
	 * @return Returns the inss_Data_Vencto.
	 */
	public String getInss_Data_Vencto() {
		return inss_Data_Vencto;
	}
	/**
	 * @param inss_Data_Vencto The inss_Data_Vencto to set.
	 */
	public void setInss_Data_Vencto(String inss_Data_Vencto) {
		this.inss_Data_Vencto = inss_Data_Vencto;
	}
	/**
	 * @return Returns the inss_Status_Cartao.
	 */
	public String getInss_Status_Cartao() {
		return inss_Status_Cartao;
	}
	/**
	 * @param inss_Status_Cartao The inss_Status_Cartao to set.
	 */
	public void setInss_Status_Cartao(String inss_Status_Cartao) {
		this.inss_Status_Cartao = inss_Status_Cartao;
	}
	/**
	 * @return Returns the cob_Aut.
	 */
	public String getCob_Aut() {
		return cob_Aut;
	}
	/**
	 * @param cob_Aut The cob_Aut to set.
	 */
	public void setCob_Aut(String cob_Aut) {
		this.cob_Aut = cob_Aut;
	}
	/**
	 * @return Returns the contapl.
	 */
	public int getContapl() {
		return contapl;
	}
	/**
	 * @param contapl The contapl to set.
	 */
	public void setContapl(int contapl) {
		this.contapl = contapl;
	}

}
