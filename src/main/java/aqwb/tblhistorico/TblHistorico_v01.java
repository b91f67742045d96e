package aqwb.tblhistorico;

import aqwb.framework.server.Frm_FuncaoServer_v01;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * Consulta a tabela de historicos (TBL_HISTORICO) pelo codigo de lancamento com 5 digitos.
 */
public class TblHistorico_v01 {

	private static Logger log = Logger.getLogger(TblHistorico_v01.class);

	private static final String SQL_HISTORICO =
		"SELECT HIST_CODIGO, HIST_DEB15, HIST_CRED15, HIST_DEB24, HIST_CRED24 FROM TBL_HISTORICO WHERE HIST_CODIGO = ?";

	/**
	 * Os textos do codigo (ex. "00100"); se nao houver, um LstHistorico_v01 com codigo "". Uma falha
	 * do banco e lancada.
	 */
	public static LstHistorico_v01 getHistorico(String codigo) throws Exception {
		try (Connection con = Frm_FuncaoServer_v01.getConexao();
			 PreparedStatement ps = con.prepareStatement(SQL_HISTORICO)) {
			ps.setString(1, codigo);
			LstHistorico_v01 historico = new LstHistorico_v01();
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					historico.setHistCodigo(rs.getString("HIST_CODIGO"));
					historico.setHistDeb15(rs.getString("HIST_DEB15"));
					historico.setHistCred15(rs.getString("HIST_CRED15"));
					historico.setHistDeb24(rs.getString("HIST_DEB24"));
					historico.setHistCred24(rs.getString("HIST_CRED24"));
				}
			}
			return historico;
		} catch (Exception e) {
			log.error("Erro ao ler o historico " + codigo + ": " + e.getMessage(), e);
			throw e;
		}
	}
}
