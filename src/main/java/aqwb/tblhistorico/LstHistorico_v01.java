package aqwb.tblhistorico;

/**
 * Uma linha da tabela de historicos (TBL_HISTORICO): os textos de debito e credito de um codigo
 * de lancamento, com 15 e 24 posicoes. Codigo "" quando o historico nao foi encontrado; nenhum
 * campo e null.
 */
public class LstHistorico_v01 {
	private String histCodigo = "";
	private String histDeb15 = "";
	private String histCred15 = "";
	private String histDeb24 = "";
	private String histCred24 = "";

	public LstHistorico_v01() {}

	public String getHistCodigo() {
		return histCodigo;
	}
	public void setHistCodigo(String histCodigo) {
		this.histCodigo = (histCodigo == null ? "" : histCodigo);
	}
	public String getHistDeb15() {
		return histDeb15;
	}
	public void setHistDeb15(String histDeb15) {
		this.histDeb15 = (histDeb15 == null ? "" : histDeb15);
	}
	public String getHistCred15() {
		return histCred15;
	}
	public void setHistCred15(String histCred15) {
		this.histCred15 = (histCred15 == null ? "" : histCred15);
	}
	public String getHistDeb24() {
		return histDeb24;
	}
	public void setHistDeb24(String histDeb24) {
		this.histDeb24 = (histDeb24 == null ? "" : histDeb24);
	}
	public String getHistCred24() {
		return histCred24;
	}
	public void setHistCred24(String histCred24) {
		this.histCred24 = (histCred24 == null ? "" : histCred24);
	}
}
