package aqwb.framework.erros;

import aqwb.framework.bean.server.FrmServ_Objeto;
import aqwb.framework.server.Frm_FuncaoServer_v01;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 * Registro dos erros dos servicos na tabela TBL_ERRO (src/main/resources/aqwb.sql).
 */
public class ControleErros_v01 {

	private static Logger log = Logger.getLogger(ControleErros_v01.class);

	private static final String SQL_INSERE =
		"INSERT INTO TBL_ERRO (ERR_DATAHORA, ERR_AGENCIA, ERR_CONTA, ERR_CANAL, ERR_MENSAGEM, ERR_COMPLEMENTO) VALUES (?, ?, ?, ?, ?, ?)";

	/**
	 * Grava uma linha de erro: quando, agencia, conta, canal, a mensagem e o complemento. E chamado
	 * nos catch dos servicos logo antes de relancar a excecao, por isso nunca lanca: uma falha na
	 * gravacao vai para o log e e descartada. oFram pode ser null (agencia, conta e canal ficam "").
	 */
	public static void gravaErro(FrmServ_Objeto oFram, String mensagem, String complemento) {
		try (Connection con = Frm_FuncaoServer_v01.getConexao();
			 PreparedStatement ps = con.prepareStatement(SQL_INSERE)) {
			ps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
			ps.setString(2, oFram == null ? "" : oFram.getTConta().getNumAgencia());
			ps.setString(3, oFram == null ? "" : oFram.getTConta().getNumConta());
			ps.setString(4, oFram == null ? "" : oFram.getTCanal().getIdCanal());
			ps.setString(5, mensagem);
			ps.setString(6, complemento);
			ps.executeUpdate();
		} catch (Exception e) {
			log.error("Nao gravou o erro [" + mensagem + "] [" + complemento + "]: " + e.getMessage(), e);
		}
	}
}
