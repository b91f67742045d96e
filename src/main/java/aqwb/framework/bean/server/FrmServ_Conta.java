/*
 * Frm_FuncaoServer_v01.montaObjeto fills these fields, copying each one untrimmed from the element
 * of the same name under TConta in frmHeaderInput, so <NumConta>0012345</NumConta> gives numConta
 * "0012345" with its leading zeros kept.
 */
package aqwb.framework.bean.server;

/**
 * Parte TConta do header do framework: a conta consultada. Todos os campos valem "" quando
 * ausentes do frmHeaderInput.
 */
public class FrmServ_Conta {
	private String numBanco = "";
	private String numAgencia = "";
	private String numConta = "";
	private String digConta = "";
	private String razaoConta = "";
	private String senhaInformada = "";
	private String identPositiva = "";

	public FrmServ_Conta() {}

	public String getNumBanco() {
		return numBanco;
	}
	public void setNumBanco(String numBanco) {
		this.numBanco = numBanco;
	}
	/**
	 * When the context is not null, ControleErros_v01.gravaErro writes this value to ERR_AGENCIA
	 * and the account number to ERR_CONTA for each error it records, so blank header fields give
	 * blank columns.
	 */
	public String getNumAgencia() {
		return numAgencia;
	}
	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}
	public String getNumConta() {
		return numConta;
	}
	public void setNumConta(String numConta) {
		this.numConta = numConta;
	}
	public String getDigConta() {
		return digConta;
	}
	public void setDigConta(String digConta) {
		this.digConta = digConta;
	}
	public String getRazaoConta() {
		return razaoConta;
	}
	public void setRazaoConta(String razaoConta) {
		this.razaoConta = razaoConta;
	}
	public String getSenhaInformada() {
		return senhaInformada;
	}
	public void setSenhaInformada(String senhaInformada) {
		this.senhaInformada = senhaInformada;
	}
	public String getIdentPositiva() {
		return identPositiva;
	}
	public void setIdentPositiva(String identPositiva) {
		this.identPositiva = identPositiva;
	}
}
