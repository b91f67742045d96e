package aqwb.framework.bean.server;

/**
 * Parte TRetorno do framework: o retorno da consulta, preenchido pelos servicos e devolvido no
 * frmHeaderOutput (Msg_Inclui_v01.geraMsgXML). Nao vem no frmHeaderInput; comeca com "".
 */
public class FrmServ_Retorno {
	private String sCodRetorno = "";
	private String sCodMsg = "";
	private String sMensag = "";
	private String sAcao = "";

	public FrmServ_Retorno() {}

	public String getSCodRetorno() {
		return sCodRetorno;
	}
	public void setSCodRetorno(String sCodRetorno) {
		this.sCodRetorno = sCodRetorno;
	}
	public String getSCodMsg() {
		return sCodMsg;
	}
	public void setSCodMsg(String sCodMsg) {
		this.sCodMsg = sCodMsg;
	}
	public String getSMensag() {
		return sMensag;
	}
	public void setSMensag(String sMensag) {
		this.sMensag = sMensag;
	}
	public String getSAcao() {
		return sAcao;
	}
	public void setSAcao(String sAcao) {
		this.sAcao = sAcao;
	}
}
