package aqwb.tblmensagem;

import aqwb.framework.server.Frm_FuncaoServer_v01;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * Consulta a tabela de mensagens (TBL_MENSAGEM) por codigo e canal.
 */
public class TblMensagem_v01 {

	private static Logger log = Logger.getLogger(TblMensagem_v01.class);

	private static final String SQL_MENSAGEM =
		"SELECT MSG_CODIGO, MSG_DESCRICAO, MSG_ACAO FROM TBL_MENSAGEM WHERE MSG_CODIGO = ? AND MSG_CANAL = ?";

	/**
	 * A mensagem do codigo para o canal; se nao houver, um LstMensagem_v01 com codigo "". Uma falha
	 * do banco e lancada.
	 */
	public static LstMensagem_v01 getMensagem(String codigo, String canal) throws Exception {
		try (Connection con = Frm_FuncaoServer_v01.getConexao();
			 PreparedStatement ps = con.prepareStatement(SQL_MENSAGEM)) {
			ps.setString(1, codigo);
			ps.setString(2, canal);
			LstMensagem_v01 msg = new LstMensagem_v01();
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					msg.setMsgCodigo(rs.getString("MSG_CODIGO"));
					msg.setMsgDescricao(rs.getString("MSG_DESCRICAO"));
					msg.setMsgAcao(rs.getString("MSG_ACAO"));
				}
			}
			return msg;
		} catch (Exception e) {
			log.error("Erro ao ler a mensagem " + codigo + " do canal " + canal + ": " + e.getMessage(), e);
			throw e;
		}
	}
}
