package aqwb.framework.bean.server;

/**
 * Parte TCartao do header do framework: os dados da trilha do cartao, usados quando a referencia
 * nao e zero e o sistema de cartao e 'N'. Todos os campos valem "" quando ausentes do
 * frmHeaderInput.
 */
public class FrmServ_Cartao {
	private String referencia = "";
	private String dtExpiracao = "";
	private String separador = "";
	private String tpContaCart = "";
	private String via = "";
	private String urb = "";
	private String tpCartao = "";
	private String versaoTrilha = "";

	public FrmServ_Cartao() {}

	public String getReferencia() {
		return referencia;
	}
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
	public String getDtExpiracao() {
		return dtExpiracao;
	}
	public void setDtExpiracao(String dtExpiracao) {
		this.dtExpiracao = dtExpiracao;
	}
	public String getSeparador() {
		return separador;
	}
	public void setSeparador(String separador) {
		this.separador = separador;
	}
	public String getTpContaCart() {
		return tpContaCart;
	}
	public void setTpContaCart(String tpContaCart) {
		this.tpContaCart = tpContaCart;
	}
	public String getVia() {
		return via;
	}
	public void setVia(String via) {
		this.via = via;
	}
	public String getUrb() {
		return urb;
	}
	public void setUrb(String urb) {
		this.urb = urb;
	}
	public String getTpCartao() {
		return tpCartao;
	}
	public void setTpCartao(String tpCartao) {
		this.tpCartao = tpCartao;
	}
	public String getVersaoTrilha() {
		return versaoTrilha;
	}
	public void setVersaoTrilha(String versaoTrilha) {
		this.versaoTrilha = versaoTrilha;
	}
}
