package aqwb.tblmensagem;

/**
 * Uma linha da tabela de mensagens (TBL_MENSAGEM). Codigo "" quando a mensagem nao foi encontrada
 * para o canal; nenhum campo e null.
 */
public class LstMensagem_v01 {
	private String msgCodigo = "";
	private String msgDescricao = "";
	private String msgAcao = "";

	public LstMensagem_v01() {}

	public String getMsgCodigo() {
		return msgCodigo;
	}
	public void setMsgCodigo(String msgCodigo) {
		this.msgCodigo = (msgCodigo == null ? "" : msgCodigo);
	}
	public String getMsgDescricao() {
		return msgDescricao;
	}
	public void setMsgDescricao(String msgDescricao) {
		this.msgDescricao = (msgDescricao == null ? "" : msgDescricao);
	}
	public String getMsgAcao() {
		return msgAcao;
	}
	public void setMsgAcao(String msgAcao) {
		this.msgAcao = (msgAcao == null ? "" : msgAcao);
	}
}
