package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * The client block of a monthly statement: id, razao, statement account and name.
 */
public class IdCliMM implements Serializable{
	private String idcli;
	private int razao;
	private int contaex;
	private String nomecli;

	public IdCliMM(){}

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

}
