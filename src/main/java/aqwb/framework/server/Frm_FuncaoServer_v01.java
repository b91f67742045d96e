package aqwb.framework.server;

import aqwb.framework.bean.server.FrmServ_Objeto;
import aqwb.framework.erros.ControleErros_v01;

import java.io.StringReader;
import java.sql.Connection;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.handler.MessageContext;

import org.apache.axis.Message;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Funcoes do framework no servidor: o FrmServ_Objeto de cada pedido e a conexao com o banco das
 * tabelas do framework.
 * <p>
 * Todas as operacoes dos servicos recebem como primeiro parametro <code>frmHeaderInput</code>, uma
 * String com um texto XML (escapado dentro do envelope SOAP como qualquer String). A raiz e
 * <code>&lt;frmHeaderInput&gt;</code>; cada parte do FrmServ_Objeto e um elemento filho com o nome
 * da parte, e cada campo um elemento filho da parte com o nome do campo. O texto de cada campo e
 * tomado como veio (sem trim). Parte ou campo ausente vale "", elementos desconhecidos sao
 * ignorados, e frmHeaderInput ausente ou vazio da um FrmServ_Objeto com as partes vazias.
 * TRetorno nao vem no header de entrada: e o retorno, devolvido no frmHeaderOutput.
 * Exemplo completo:
 * <pre>
 * &lt;frmHeaderInput&gt;
 *   &lt;TConta&gt;
 *     &lt;NumBanco&gt;0999&lt;/NumBanco&gt;
 *     &lt;NumAgencia&gt;0001&lt;/NumAgencia&gt;
 *     &lt;NumConta&gt;0012345&lt;/NumConta&gt;
 *     &lt;DigConta&gt;6&lt;/DigConta&gt;
 *     &lt;RazaoConta&gt;0&lt;/RazaoConta&gt;
 *     &lt;SenhaInformada&gt;1234&lt;/SenhaInformada&gt;
 *     &lt;IdentPositiva&gt;000000&lt;/IdentPositiva&gt;
 *   &lt;/TConta&gt;
 *   &lt;TPerif&gt;
 *     &lt;IdPerif&gt;00012345&lt;/IdPerif&gt;
 *     &lt;NumAgOrigem&gt;0001&lt;/NumAgOrigem&gt;
 *     &lt;NumSequencial&gt;000001&lt;/NumSequencial&gt;
 *   &lt;/TPerif&gt;
 *   &lt;TCanal&gt;
 *     &lt;IdCanal&gt;027&lt;/IdCanal&gt;
 *   &lt;/TCanal&gt;
 *   &lt;TCartao&gt;
 *     &lt;Referencia&gt;00000000&lt;/Referencia&gt;
 *     &lt;DtExpiracao&gt;1229&lt;/DtExpiracao&gt;
 *     &lt;Separador&gt;=&lt;/Separador&gt;
 *     &lt;TpContaCart&gt;1&lt;/TpContaCart&gt;
 *     &lt;Via&gt;1&lt;/Via&gt;
 *     &lt;Urb&gt;0&lt;/Urb&gt;
 *     &lt;TpCartao&gt;1&lt;/TpCartao&gt;
 *     &lt;VersaoTrilha&gt;1&lt;/VersaoTrilha&gt;
 *   &lt;/TCartao&gt;
 *   &lt;TWebCanais&gt;
 *     &lt;SisCartao&gt;S&lt;/SisCartao&gt;
 *   &lt;/TWebCanais&gt;
 * &lt;/frmHeaderInput&gt;
 * </pre>
 * IdCanal vai com tres digitos: as mensagens sao procuradas pelo codigo e pelo canal como vieram.
 * Um texto que nao e XML bem formado, ou cuja raiz nao e frmHeaderInput, recusa o pedido
 * (ServiceException no init do servico).
 */
public class Frm_FuncaoServer_v01 {

	private static Logger log = Logger.getLogger(Frm_FuncaoServer_v01.class);

	/**
	 * Nome JNDI do DataSource das tabelas do framework (mensagens, historicos, produtos, erros).
	 */
	public static final String JNDI_AQWB = "java:comp/env/jdbc/AQWB";

	/**
	 * O DataSource e procurado no JNDI uma vez e guardado.
	 */
	private static volatile DataSource dataSource;

	/**
	 * O FrmServ_Objeto deste pedido, lido do parametro frmHeaderInput da requisicao SOAP (formato na
	 * descricao da classe). Chamado no ServiceLifecycle.init, antes de o Axis desserializar os
	 * parametros, por isso le o elemento do corpo SOAP diretamente.
	 */
	public static FrmServ_Objeto getObjComplexo(MessageContext mc) throws ServiceException {
		try {
			return montaObjeto(leFrmHeaderInput(mc));
		} catch (Exception e) {
			ControleErros_v01.gravaErro(null, e.getMessage(), "frmHeaderInput");
			throw new ServiceException("frmHeaderInput invalido: " + e.getMessage(), e);
		}
	}

	/**
	 * Uma conexao do DataSource JNDI_AQWB; quem chama a fecha.
	 */
	public static Connection getConexao() throws Exception {
		try {
			DataSource ds = dataSource;
			if (ds == null) {
				InitialContext ic = new InitialContext();
				try {
					ds = (DataSource) ic.lookup(JNDI_AQWB);
				} finally {
					ic.close();
				}
				dataSource = ds;
			}
			return ds.getConnection();
		} catch (Exception e) {
			log.error("Sem conexao com " + JNDI_AQWB + ": " + e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * O texto do elemento frmHeaderInput do primeiro elemento do corpo SOAP, ou "" se nao houver.
	 */
	private static String leFrmHeaderInput(MessageContext mc) throws Exception {
		try {
			Message requisicao = ((org.apache.axis.MessageContext) mc).getRequestMessage();
			if (requisicao == null)
				return "";
			SOAPBodyElement corpo = requisicao.getSOAPEnvelope().getFirstBody();
			if (corpo == null)
				return "";
			for (Iterator i = corpo.getChildElements(); i.hasNext();) {
				Object filho = i.next();
				if (filho instanceof MessageElement && "frmHeaderInput".equals(((MessageElement) filho).getName())) {
					String valor = ((MessageElement) filho).getValue();
					return (valor == null ? "" : valor);
				}
			}
			return "";
		} catch (Exception e) {
			log.error("Erro ao ler frmHeaderInput da requisicao: " + e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * O FrmServ_Objeto do texto XML; texto vazio da as partes vazias.
	 */
	private static FrmServ_Objeto montaObjeto(String xml) throws Exception {
		try {
			FrmServ_Objeto oFram = new FrmServ_Objeto();
			if (xml.trim().equals(""))
				return oFram;

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			Element raiz = doc.getDocumentElement();
			if (!raiz.getNodeName().equals("frmHeaderInput"))
				throw new Exception("raiz <" + raiz.getNodeName() + "> em vez de <frmHeaderInput>");

			Element parte = filho(raiz, "TConta");
			oFram.getTConta().setNumBanco(texto(parte, "NumBanco"));
			oFram.getTConta().setNumAgencia(texto(parte, "NumAgencia"));
			oFram.getTConta().setNumConta(texto(parte, "NumConta"));
			oFram.getTConta().setDigConta(texto(parte, "DigConta"));
			oFram.getTConta().setRazaoConta(texto(parte, "RazaoConta"));
			oFram.getTConta().setSenhaInformada(texto(parte, "SenhaInformada"));
			oFram.getTConta().setIdentPositiva(texto(parte, "IdentPositiva"));

			parte = filho(raiz, "TPerif");
			oFram.getTPerif().setIdPerif(texto(parte, "IdPerif"));
			oFram.getTPerif().setNumAgOrigem(texto(parte, "NumAgOrigem"));
			oFram.getTPerif().setNumSequencial(texto(parte, "NumSequencial"));

			parte = filho(raiz, "TCanal");
			oFram.getTCanal().setIdCanal(texto(parte, "IdCanal"));

			parte = filho(raiz, "TCartao");
			oFram.getTCartao().setReferencia(texto(parte, "Referencia"));
			oFram.getTCartao().setDtExpiracao(texto(parte, "DtExpiracao"));
			oFram.getTCartao().setSeparador(texto(parte, "Separador"));
			oFram.getTCartao().setTpContaCart(texto(parte, "TpContaCart"));
			oFram.getTCartao().setVia(texto(parte, "Via"));
			oFram.getTCartao().setUrb(texto(parte, "Urb"));
			oFram.getTCartao().setTpCartao(texto(parte, "TpCartao"));
			oFram.getTCartao().setVersaoTrilha(texto(parte, "VersaoTrilha"));

			parte = filho(raiz, "TWebCanais");
			oFram.getTWebCanais().setSisCartao(texto(parte, "SisCartao"));

			return oFram;
		} catch (Exception e) {
			log.error("Erro no XML do frmHeaderInput: " + e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * O primeiro elemento filho de pai com esse nome, ou null (tambem para pai null).
	 */
	private static Element filho(Element pai, String nome) {
		if (pai == null)
			return null;
		for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(nome))
				return (Element) n;
		}
		return null;
	}

	/**
	 * O texto do campo nome da parte, ou "" se a parte ou o campo nao existem.
	 */
	private static String texto(Element parte, String nome) {
		Element campo = filho(parte, nome);
		return (campo == null ? "" : campo.getTextContent());
	}
}
