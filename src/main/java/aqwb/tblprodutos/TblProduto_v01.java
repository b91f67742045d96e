package aqwb.tblprodutos;

import aqwb.framework.server.Frm_FuncaoServer_v01;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * Consulta a tabela de produtos (TBL_PRODUTO) pelo codigo com 3 digitos.
 */
public class TblProduto_v01 {

	private static Logger log = Logger.getLogger(TblProduto_v01.class);

	private static final String SQL_PRODUTO =
		"SELECT PRD_CODIGO, PRD_ABREVIADO, PRD_NOME_PRODUTO FROM TBL_PRODUTO WHERE PRD_CODIGO = ?";

	/**
	 * O produto do codigo (ex. "984"); se nao houver, um LstProduto_v01 com codigo "". Uma falha do
	 * banco e lancada.
	 */
	public static LstProduto_v01 getProduto(String codigo) throws Exception {
		try (Connection con = Frm_FuncaoServer_v01.getConexao();
			 PreparedStatement ps = con.prepareStatement(SQL_PRODUTO)) {
			ps.setString(1, codigo);
			LstProduto_v01 produto = new LstProduto_v01();
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					produto.setPrdCodigo(rs.getString("PRD_CODIGO"));
					produto.setPrdAbreviado(rs.getString("PRD_ABREVIADO"));
					produto.setPrdNomeProduto(rs.getString("PRD_NOME_PRODUTO"));
				}
			}
			return produto;
		} catch (Exception e) {
			log.error("Erro ao ler o produto " + codigo + ": " + e.getMessage(), e);
			throw e;
		}
	}
}
