package aqwb.framework.bean.server;

/**
 * Parte TWebCanais do header do framework: SisCartao 'N' faz o acesso pela trilha do cartao.
 * Vale "" quando ausente do frmHeaderInput.
 */
public class FrmServ_WebCanais {
	private String sisCartao = "";

	public FrmServ_WebCanais() {}

	public String getSisCartao() {
		return sisCartao;
	}
	public void setSisCartao(String sisCartao) {
		this.sisCartao = sisCartao;
	}
}
