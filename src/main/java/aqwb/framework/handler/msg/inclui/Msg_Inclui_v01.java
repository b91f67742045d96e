package aqwb.framework.handler.msg.inclui;

import aqwb.framework.bean.server.FrmServ_Objeto;
import aqwb.framework.erros.ControleErros_v01;
import aqwb.framework.utils.Utils_v01;

import org.apache.log4j.Logger;

/**
 * O frmHeaderOutput devolvido pelos servicos: o TRetorno do FrmServ_Objeto como texto XML, no
 * mesmo formato do frmHeaderInput (um elemento por campo, com o nome do campo):
 * <pre>
 * &lt;frmHeaderOutput&gt;&lt;TRetorno&gt;&lt;SCodRetorno&gt;E&lt;/SCodRetorno&gt;&lt;SCodMsg&gt;EXT0001&lt;/SCodMsg&gt;&lt;SMensag&gt;CONTA NAO CADASTRADA&lt;/SMensag&gt;&lt;SAcao&gt;VERIFIQUE A AGENCIA E A CONTA INFORMADAS&lt;/SAcao&gt;&lt;/TRetorno&gt;&lt;/frmHeaderOutput&gt;
 * </pre>
 */
public class Msg_Inclui_v01 {

	private static Logger log = Logger.getLogger(Msg_Inclui_v01.class);

	public static String geraMsgXML(FrmServ_Objeto oFram) throws Exception {
		try {
			StringBuffer buffer = new StringBuffer(256);
			buffer.append("<frmHeaderOutput>");
			buffer.append("<TRetorno>");
			buffer.append("<SCodRetorno>").append(Utils_v01.acertaMarkup(oFram.getTRetorno().getSCodRetorno())).append("</SCodRetorno>");
			buffer.append("<SCodMsg>").append(Utils_v01.acertaMarkup(oFram.getTRetorno().getSCodMsg())).append("</SCodMsg>");
			buffer.append("<SMensag>").append(Utils_v01.acertaMarkup(oFram.getTRetorno().getSMensag())).append("</SMensag>");
			buffer.append("<SAcao>").append(Utils_v01.acertaMarkup(oFram.getTRetorno().getSAcao())).append("</SAcao>");
			buffer.append("</TRetorno>");
			buffer.append("</frmHeaderOutput>");
			return buffer.toString();
		} catch (Exception e) {
			log.error("Erro ao montar o frmHeaderOutput: " + e.getMessage(), e);
			ControleErros_v01.gravaErro(oFram, e.getMessage(), "");
			throw e;
		}
	}
}
