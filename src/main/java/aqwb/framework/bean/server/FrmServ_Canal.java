package aqwb.framework.bean.server;

/**
 * Parte TCanal do header do framework: o canal de atendimento, com tres digitos ("027"), pois as
 * mensagens sao procuradas por codigo e canal. Vale "" quando ausente do frmHeaderInput.
 */
public class FrmServ_Canal {
	private String idCanal = "";

	public FrmServ_Canal() {}

	public String getIdCanal() {
		return idCanal;
	}
	public void setIdCanal(String idCanal) {
		this.idCanal = idCanal;
	}
}
