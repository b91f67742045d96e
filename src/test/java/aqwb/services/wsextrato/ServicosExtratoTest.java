/*
 * Starts an embedded Jetty server on loopback that runs the web application from src/main/webapp.
 * It then posts hand-built SOAP envelopes to its /services endpoints and checks the answers.
 * consulta and cabecalho build the envelope, soap sends it and returns the raw response text, and
 * textos and elemento read element text from that response by local-name paths.
 * extratoPPPeloCliente takes the same service through an Axis JAX-RPC client instead, so the
 * server's bean XML is read back into beans. errosGravados counts rows in an in-memory H2 table to
 * show that rejected calls are recorded. The static server is shared by every test: it is started
 * once before them and stopped after them.
 */
package aqwb.services.wsextrato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.handlers.soap.SOAPService;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import aqwb.bean.wsextrato.DatabaseDetalhes;
import aqwb.bean.wsextrato.DatabaseResumido;
import aqwb.bean.wsextrato.Extratopp;

/**
 * The services over SOAP, in the web application as web.xml, server-config.wsdd and jetty-env.xml
 * join it.
 */
public class ServicosExtratoTest {

	/**
	 * Shared by all tests. endereco reads the port from its first connector, so sobe must have run
	 * before any request is made.
	 */
	private static Server server;

	@BeforeClass
	public static void sobe() throws Exception {
		server = new Server();
		// No port is set, so the connector binds a free port chosen by the system, and endereco
		// reads it back with getLocalPort.
		ServerConnector http = new ServerConnector(server);
		http.setHost("127.0.0.1");
		server.addConnector(http);
		// Serves the webapp source directory at the context root, which puts the services at
		// /services/<name>.
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		// With parent loader priority, classes that are also on the test classpath load from the
		// parent loader first.
		app.setParentLoaderPriority(true);
		// Adds Jetty's Env and Plus configurations after the fragment step, so the webapp's
		// WEB-INF/jetty-env.xml is read and its JNDI entries are bound before the webapp starts.
		// Without them, those lookups find nothing.
		Configuration.ClassList.setServerDefault(server).addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
			"org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
		server.setHandler(app);
		server.start();
	}

	@AfterClass
	public static void desce() throws Exception {
		server.stop();
	}

	static String endereco(String servico) {
		return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/services/" + servico;
	}

	static String soap(String servico, String envelope) throws Exception {
		URL url = new URL(endereco(servico));
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		con.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream out = con.getOutputStream()) {
			out.write(envelope.getBytes("UTF-8"));
		}
		// For status 400 and above, getInputStream throws, so the error stream is read instead.
		// This is how SOAP faults sent with an error status reach the fault tests as text.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream resposta = new ByteArrayOutputStream();
		// Collects every byte to end of stream and decodes once at the end, so multi-byte UTF-8
		// characters are never split.
		for (int b; (b = in.read()) >= 0;)
			resposta.write(b);
		return resposta.toString("UTF-8");
	}

	/**
	 * A operacao pedida para a agencia 0001 com valida "1"; datas vai entre funcao e cobra_extrato
	 * (datainicial e datafinal do extrato mensal).
	 */
	static String consulta(String operacao, String canal, String conta, String senha, String tiporetorno, int qtderegistros, String funcao, String datas, String cobra_extrato, String restart) throws Exception {
		// Fixes agency 0001 and IdentPositiva "000000"; the overload below takes a ready header
		// when a test needs other values.
		return consulta(operacao, cabecalho(canal, "0001", conta, senha, "000000"), tiporetorno, qtderegistros, funcao, datas, cobra_extrato, restart);
	}

	static String consulta(String operacao, String header, String tiporetorno, int qtderegistros, String funcao, String datas, String cobra_extrato, String restart) throws Exception {
		// Derives the service from the operation name. For example, "consultaExtratoCCxml" loses
		// its first letter and its trailing "xml", and "C" is put back in front, giving
		// "ConsultaExtratoCC". So each plain operation and its xml variant go to the same service.
		String servico = "C" + operacao.substring(1).replaceAll("xml$", "");
		// The header's angle brackets are escaped, so the header XML travels as the string content
		// of frmHeaderInput and not as child elements. '&' is not escaped, so a header must not
		// contain it. datas is inserted raw and is empty for every operation except the MM ones.
		return soap(servico, "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ws=\"http://wsextrato.services.aqwb\"><soapenv:Body><ws:" + operacao + ">"
			+ "<frmHeaderInput>" + header.replace("<", "&lt;").replace(">", "&gt;") + "</frmHeaderInput><tiporetorno>" + tiporetorno + "</tiporetorno><qtderegistros>" + qtderegistros
			+ "</qtderegistros><funcao>" + funcao + "</funcao>" + datas + "<cobra_extrato>" + cobra_extrato + "</cobra_extrato><restart>" + restart + "</restart><valida>1</valida>"
			+ "</ws:" + operacao + "></soapenv:Body></soapenv:Envelope>");
	}

	/**
	 * Only channel, agency, account, password and IdentPositiva vary; bank, check digit, account
	 * type and the peripheral fields are fixed.
	 */
	static String cabecalho(String canal, String agencia, String conta, String senha, String identPositiva) {
		return "<frmHeaderInput><TConta><NumBanco>0999</NumBanco><NumAgencia>" + agencia + "</NumAgencia><NumConta>" + conta
			+ "</NumConta><DigConta>6</DigConta><RazaoConta>0</RazaoConta><SenhaInformada>" + senha
			+ "</SenhaInformada><IdentPositiva>" + identPositiva + "</IdentPositiva></TConta><TPerif><IdPerif>00012345</IdPerif><NumAgOrigem>0001</NumAgOrigem>"
			+ "<NumSequencial>000001</NumSequencial></TPerif><TCanal><IdCanal>" + canal + "</IdCanal></TCanal><TWebCanais><SisCartao>S</SisCartao></TWebCanais></frmHeaderInput>";
	}

	/**
	 * Um cliente JAX-RPC (Axis) de consultaExtratoPP com os mapeamentos de tipo do servidor; a
	 * resposta tem o texto de trocado por para antes de ser lida.
	 */
	static Extratopp extratoPPPeloCliente(final String de, final String para) throws Exception {
		Call call = (Call) new Service().createCall();
		call.setTargetEndpointAddress(endereco("ConsultaExtratoPP"));
		call.setOperationName(new QName("http://wsextrato.services.aqwb", "consultaExtratoPP"));
		// The handler is given to the client-side SOAPService as its response handler. It rewrites
		// the response text, replacing every occurrence of de with para, before the result is
		// deserialized. With both arguments empty the text is unchanged, because inserting an
		// empty string between characters adds nothing.
		SOAPService cliente = new SOAPService(null, null, new BasicHandler() {
			public void invoke(MessageContext contexto) throws AxisFault {
				contexto.setResponseMessage(new Message(contexto.getResponseMessage().getSOAPPartAsString().replace(de, para)));
			}
		});
		call.setSOAPService(cliente);
		// os mapeamentos abaixo vao para o registro deste servico, o que le a resposta
		call.getMessageContext().setService(cliente);
		for (String bean : new String[] {"Extratopp", "IdCliPP", "Saldo", "Vinculado", "Lancto", "DatabaseResumido", "DataBaseTotal", "DataBase", "DatabaseDetalhes"}) {
			Class<?> classe = Class.forName("aqwb.bean.wsextrato." + bean);
			call.registerTypeMapping(classe, new QName("http://wsextrato.bean.aqwb", bean), BeanSerializerFactory.class, BeanDeserializerFactory.class);
		}
		// Parameters are declared in the same order as the invoke arguments. qtderegistros is the
		// only xsd:int; no date parameters are declared.
		for (String parametro : new String[] {"frmHeaderInput", "tiporetorno", "qtderegistros", "funcao", "cobra_extrato", "restart", "valida"})
			call.addParameter(parametro, parametro.equals("qtderegistros") ? Constants.XSD_INT : Constants.XSD_STRING, ParameterMode.IN);
		call.setReturnType(new QName("http://wsextrato.bean.aqwb", "Extratopp"), Extratopp.class);
		// The arguments match the declared order: header, tiporetorno "T", qtderegistros 0, funcao
		// "01", cobra_extrato "N", an empty restart and valida "1".
		return (Extratopp) call.invoke(new Object[] {cabecalho("001", "0001", "0012345", "1234", "000000"), "T", 0, "01", "N", "", "1"});
	}

	/**
	 * Os textos dos elementos do caminho (nomes locais separados por '/', cada um abaixo do
	 * anterior), na ordem da resposta.
	 */
	static List<String> textos(String resposta, String caminho) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for getElementsByTagNameNS with "*" to match by local name
		// whatever prefix the response uses.
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(resposta)));
		List<Element> nos = new ArrayList<Element>();
		nos.add(doc.getDocumentElement());
		for (String nome : caminho.split("/")) {
			List<Element> abaixo = new ArrayList<Element>();
			for (Element no : nos) {
				// getElementsByTagNameNS returns descendants at any depth, not only children, so a
				// path step can skip levels. Take "saldos/saldos/codigo": the first step finds
				// both the outer and the inner saldos, and the second step finds the inner one
				// again from the outer. If two matched elements nest, shared descendants can be
				// listed twice.
				NodeList lista = no.getElementsByTagNameNS("*", nome);
				for (int i = 0; i < lista.getLength(); i++)
					abaixo.add((Element) lista.item(i));
			}
			nos = abaixo;
		}
		List<String> textos = new ArrayList<String>();
		for (Element no : nos)
			textos.add(no.getTextContent());
		return textos;
	}

	static String elemento(String resposta, String caminho) throws Exception {
		// With no match, get(0) throws IndexOutOfBoundsException, so a missing element fails the
		// test with an error.
		return textos(resposta, caminho).get(0);
	}

	static int errosGravados(String mensagem) throws Exception {
		// mem:aqwb names an in-memory database shared within the JVM, and DB_CLOSE_DELAY=-1 keeps
		// its contents after this connection closes. H2 runs the INIT script on every connection,
		// so aqwb.sql runs again on each call.
		try (Connection con = DriverManager.getConnection("jdbc:h2:mem:aqwb;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:aqwb.sql'");
			 PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM TBL_ERRO WHERE ERR_MENSAGEM = ?")) {
			ps.setString(1, mensagem);
			ResultSet rs = ps.executeQuery();
			// COUNT(*) always yields exactly one row, so next() is not checked.
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void exemploDoReadmeDevolveOExtratoDaConta() throws Exception {
		// The example envelope path is resolved from the working directory, so tests must run from
		// the project root.
		String resposta = soap("ConsultaExtratoCC", new String(Files.readAllBytes(Paths.get("exemplos/consultaExtratoCCxml.xml")), "UTF-8"));
		// The xml operations wrap the whole statement in stringXML, which is why this test
		// inspects text rather than elements.
		String extrato = elemento(resposta, "stringXML");
		assertTrue(extrato, extrato.contains("<Nome>MARIA DA SILVA</Nome>"));
		assertTrue(extrato, extrato.contains("<Saldo id=\"984\"><Codigo>984</Codigo><Descricao>SALDO TOTAL</Descricao><DescricaoC>SALDO TOTAL</DescricaoC><Valor>1.500,00</Valor>"));
		assertTrue(extrato, extrato.contains("<Historico>TED DE JO\u00c3O PEREIRA</Historico><Docto></Docto><Valor>700,00</Valor>"));
	}


	@Test
	public void consultaExtratoCCDevolveOClienteDeRazao1879() throws Exception {
		String resposta = consulta("consultaExtratoCC", "001", "0054321", "4321", "T", 0, "01", "", "N", "");
		assertEquals("JOS\u00c9 DOS SANTOS", elemento(resposta, "idclicc/nomecli"));
		assertEquals("151227", elemento(resposta, "idclicc/inss_Data_Vencto"));
		assertEquals("540.0", elemento(resposta, "saldoatual/valor"));
	}

	@Test
	public void consultaExtratoPPAgrupaOsLancamentosPorDataBase() throws Exception {
		String resposta = consulta("consultaExtratoPP", "001", "0012345", "1234", "T", 0, "01", "", "N", "");
		assertEquals("30/11/2026", elemento(resposta, "databasetotal/data"));
		// textos keeps document order, so List.toString gives the days in the order the response
		// lists them.
		assertEquals("[05, 15]", textos(resposta, "databaseresumido/database/dia").toString());
		assertEquals("[5.0, 3.0]", textos(resposta, "lancamento/valor").toString());
	}

	@Test
	public void consultaExtratoPPxmlMostraOsResumosEOsDetalhes() throws Exception {
		String extrato = elemento(consulta("consultaExtratoPPxml", "001", "0012345", "1234", "T", 0, "01", "", "N", ""), "stringXML");
		assertTrue(extrato, extrato.contains("<DataBase><Dia>15</Dia><Codigo>2</Codigo><Valor>300,00</Valor>"));
		assertTrue(extrato, extrato.contains("<DataBase><Codigo>0</Codigo><Dia>05</Dia><Valor>500,00</Valor><Sinal>+</Sinal></DataBase><Lancamento id=\"100\">"));
		assertTrue(extrato, extrato.contains("<Lancamentos id=\"FuturosCPoupanca\"><Lancamento id=\"300\">"));
	}

	@Test
	public void clienteJaxRpcLeOsDatabasesDoExtratoPP() throws Exception {
		// Empty de and para leave the response as the server sent it.
		Extratopp pp = extratoPPPeloCliente("", "");
		DatabaseResumido resumido = pp.getDatabaseresumido();
		assertEquals("30/11/2026 800.0", resumido.getDatabasetotal().getData() + " " + resumido.getDatabasetotal().getValor());
		assertEquals("15 2 300.0 +", resumido.getDatabase()[1].getDia() + " " + resumido.getDatabase()[1].getCodigo() + " " + resumido.getDatabase()[1].getValor() + " " + resumido.getDatabase()[1].getSinal());
		DatabaseDetalhes detalhes = pp.getDatabaseDetalhado()[0];
		assertEquals("05 500.0", detalhes.getDatabase().getDia() + " " + detalhes.getDatabase().getValor());
		assertEquals("CHEQUE DEVOLVIDO 5.0", detalhes.getLancamento()[0].getCompleto() + " " + detalhes.getLancamento()[0].getValor());
	}

	@Test
	public void oDeserializadorRecusaUmFilhoQueNaoEDoSeuTipo() throws Exception {
		try {
			// Swaps the string-typed data element for an empty element typed as DataBase. Reading
			// it must raise an AxisFault; if invoke returns normally, fail() ends the test.
			extratoPPPeloCliente("<ns2:data xsi:type=\"xsd:string\">30/11/2026</ns2:data>", "<ns2:data xsi:type=\"ns2:DataBase\"/>");
			fail();
		} catch (AxisFault e) {
			assertTrue(e.getFaultString(), e.getFaultString().contains("refuses element {http://wsextrato.bean.aqwb}data"));
		}
	}

	@Test
	public void consultaExtratoCInvestDevolveSaldosELancamentos() throws Exception {
		String resposta = consulta("consultaExtratoCInvest", "001", "0012345", "1234", "T", 0, "01", "", "N", "");
		assertEquals("[984, 987]", textos(resposta, "saldos/saldos/codigo").toString());
		assertEquals("10000.0", elemento(resposta, "saldoatual/valor"));
	}

	@Test
	public void consultaExtratoCInvestxmlMostraVinculadosEFuturos() throws Exception {
		String extrato = elemento(consulta("consultaExtratoCInvestxml", "001", "0012345", "1234", "T", 0, "01", "", "N", ""), "stringXML");
		assertTrue(extrato, extrato.contains("<Descricao>Aplicacao CDB</Descricao><Valor>2.000,00</Valor>"));
		assertTrue(extrato, extrato.contains("<SaldoAtual><Data>01/12/2026</Data><Valor>10.000,00</Valor>"));
		assertTrue(extrato, extrato.contains("<Lancamentos id=\"FuturosCInvestimento\"><Lancamento id=\"200\">"));
	}

	@Test
	public void consultaExtratoMMVaiDaDataInicialAHojeComCPMFNaFuncao01() throws Exception {
		// The dates element is inserted between funcao and cobra_extrato by consulta.
		String resposta = consulta("consultaExtratoMM", "001", "0012345", "1234", "T", 0, "01",
			"<datainicial>011226</datainicial><datafinal>0</datafinal>", "N", "");
		assertEquals("[05/12/2026, 15/12/2026]", textos(resposta, "lanctos/lanctos/data").toString());
		assertEquals("0.11", elemento(resposta, "valorcpmf"));
		assertEquals("1150.0", elemento(resposta, "saldoanterior/valor"));
		assertEquals("1160.0", elemento(resposta, "saldoatual/valor"));
	}

	@Test
	public void consultaExtratoMMxmlFiltraOPeriodoSemCPMFForaDaFuncao0() throws Exception {
		String extrato = elemento(consulta("consultaExtratoMMxml", "001", "0012345", "1234", "T", 0, "11",
			"<datainicial>011126</datainicial><datafinal>301126</datafinal>", "N", ""), "stringXML");
		assertTrue(extrato, extrato.contains("<QtdeLancDevolv>4</QtdeLancDevolv>"));
		assertFalse(extrato, extrato.contains("CPMF"));
		assertTrue(extrato, extrato.contains("<SaldoAtual><Data>20/11/2026</Data><Valor>1.150,00</Valor>"));
	}

	@Test
	public void extratoMensalDeUmPeriodoSemLancamentos() throws Exception {
		String extrato = elemento(consulta("consultaExtratoMMxml", "001", "0012345", "1234", "T", 0, "01",
			"<datainicial>011226</datainicial><datafinal>021226</datafinal>", "N", ""), "stringXML");
		assertTrue(extrato, extrato.contains("<QtdeLancDevolv>0</QtdeLancDevolv>"));
		// sem lancamentos o saldo atual repete o saldo anterior
		String resposta = consulta("consultaExtratoMM", "001", "0012345", "1234", "T", 0, "01",
			"<datainicial>011226</datainicial><datafinal>021226</datafinal>", "N", "");
		assertEquals("20/11/2026 1150.0", elemento(resposta, "saldoatual/data") + " " + elemento(resposta, "saldoatual/valor"));
	}

	@Test
	public void canais027E002ZeramOQueOStatusDaContaBloqueia() throws Exception {
		// CC com status CC "1": ficam os produtos de 950 para cima fora da lista bloqueada, com o
		// total refeito no 984; sem lancamentos.
		String cc = elemento(consulta("consultaExtratoCCxml", "027", "0054321", "4321", "T", 0, "01", "", "N", ""), "stringXML");
		assertTrue(cc, cc.contains("<Saldos><Saldo id=\"984\"><Codigo>984</Codigo><Descricao>SALDO TOTAL</Descricao><DescricaoC>SALDO TOTAL</DescricaoC><CompoeSaldo>A+B</CompoeSaldo><Valor>300,00</Valor>"));
		assertTrue(cc, cc.contains("<CompoeSaldo>A</CompoeSaldo><Valor>100,00</Valor>"));
		assertFalse(cc, cc.contains("<Saldo id=\"103\">") || cc.contains("<Lancamentos"));
		// funcao 02 tira tambem os vinculados dos saldos
		cc = elemento(consulta("consultaExtratoCCxml", "002", "0054321", "4321", "T", 0, "02", "", "N", ""), "stringXML");
		assertFalse(cc, cc.contains("<Saldo id=\"970\">") || cc.contains("<Saldo id=\"985\">"));
		// PP com status PL "1": sai a poupanca vinculada (970) e o total fica sem ela
		String pp = elemento(consulta("consultaExtratoPPxml", "027", "0012345", "1234", "T", 0, "01", "", "N", ""), "stringXML");
		assertFalse(pp, pp.contains("<Saldo id=\"970\">"));
		assertTrue(pp, pp.contains("<Codigo>984</Codigo><Descricao>SALDO TOTAL</Descricao><Valor>800,00</Valor>"));
		// CInvest com os dois status "1": so o 984, zerado
		String cinvest = elemento(consulta("consultaExtratoCInvestxml", "027", "0012345", "1234", "T", 0, "01", "", "N", ""), "stringXML");
		assertTrue(cinvest, cinvest.contains("<Saldos><Saldo id=\"984\"><Codigo>984</Codigo><Descricao>SALDO TOTAL</Descricao><Valor>0,00</Valor><Sinal>+</Sinal></Saldo></Saldos>"));
		assertFalse(cinvest, cinvest.contains("<Vinculados") || cinvest.contains("Futuros"));
		// a pagina de continuacao nao traz o bloco do cliente, nem os status
		cinvest = elemento(consulta("consultaExtratoCInvestxml", "027", "0012345", "1234", "T", 0, "01", "", "N", "0000000000000000000004"), "stringXML");
		assertTrue(cinvest, cinvest.contains("<CodRetorno>F</CodRetorno>"));
		// PP com status CC "1" e so produtos abaixo de 950: nao sobra saldo
		pp = elemento(consulta("consultaExtratoPPxml", "027", "0054321", "4321", "T", 0, "01", "", "N", ""), "stringXML");
		assertFalse(pp, pp.contains("<Saldos>"));
		// PP com status PL "1", dois saldos compostos e nenhum 984; o produto 97 nao e o 970 bloqueado
		pp = elemento(consulta("consultaExtratoPPxml", "027", "0011111", "1111", "T", 0, "01", "", "N", ""), "stringXML");
		assertTrue(pp, pp.contains("<CompoeSaldo>B</CompoeSaldo>") && pp.contains("<Saldo id=\"97\">"));
	}

	@Test
	public void textosQueNaoEstaoNasTabelas() throws Exception {
		String extrato = elemento(consulta("consultaExtratoCCxml", "014", "0054321", "4321", "T", 0, "01", "", "N", ""), "stringXML");
		assertTrue(extrato, extrato.contains("<Descricao>Nao encontrou o codigo 103</Descricao>"));
		assertTrue(extrato, extrato.contains("<Abreviado>COD. LANC. 500</Abreviado>"));
		assertTrue(extrato, extrato.contains("<Descricao>Descricao nao disponivel para o codigo 0000000</Descricao>"));
		// o canal 014 mostra so a descricao completa dos produtos de 950 para cima
		assertTrue(extrato, extrato.contains("<Codigo>970</Codigo><Descricao>POUPANCA VINCULADA</Descricao><CompoeSaldo>"));
	}

	@Test
	public void tipoBParaNaQuantidadeEORestartContinua() throws Exception {
		// Type "B" with qtderegistros 2 returns a page. The next call passes that page's CtrlCont
		// back as restart, and the final page carries CodRetorno F.
		String pagina = elemento(consulta("consultaExtratoCCxml", "001", "0012345", "1234", "B", 2, "01", "", "N", ""), "stringXML");
		assertTrue(pagina, pagina.contains("<CtrlCont>0000000000000000000004</CtrlCont>") && pagina.contains("<CodRetorno>O</CodRetorno>"));
		assertFalse(pagina, pagina.contains("<Lancamentos"));
		pagina = elemento(consulta("consultaExtratoCCxml", "001", "0012345", "1234", "B", 2, "01", "", "N", "0000000000000000000004"), "stringXML");
		assertTrue(pagina, pagina.contains("<CtrlCont>0000000000000000000008</CtrlCont>"));
		assertTrue(pagina, pagina.contains("<SaldoAtual><Data>02/12/2026</Data><Valor>1.500,00</Valor>"));
		pagina = elemento(consulta("consultaExtratoCCxml", "001", "0012345", "1234", "B", 2, "01", "", "N", "0000000000000000000008"), "stringXML");
		assertTrue(pagina, pagina.contains("<CodRetorno>F</CodRetorno>"));
		assertTrue(pagina, pagina.contains("<SaldoAtual><Data>03/12/2026</Data><Valor>60,00</Valor>"));
		assertTrue(pagina, pagina.contains("<Abreviado>COD. LANC. 400</Abreviado>"));
	}

	@Test
	public void senhaErradaEContaInexistenteVoltamComAMensagem() throws Exception {
		String extrato = elemento(consulta("consultaExtratoCCxml", "001", "0012345", "9999", "T", 0, "01", "", "N", ""), "stringXML");
		assertTrue(extrato, extrato.contains("<Mensagem><CodRetorno>E</CodRetorno><CodMensagem>EXT0002</CodMensagem><Descricao>SENHA INVALIDA</Descricao></Mensagem>"));
		assertFalse(extrato, extrato.contains("<DadosCliente>"));
		// An unknown account is reported in frmHeaderOutput, not as a fault.
		String resposta = consulta("consultaExtratoPP", "001", "0099999", "1234", "T", 0, "01", "", "N", "");
		assertTrue(resposta, elemento(resposta, "frmHeaderOutput").contains("<SCodMsg>EXT0001</SCodMsg><SMensag>CONTA NAO CADASTRADA</SMensag>"));
	}

	@Test
	public void contaDeTesteRespondeOExtratoGravadoEAsOutrasVaoAoCics() throws Exception {
		String teste = cabecalho("001", "9999", "999999", "999999", "999999");
		String[][] casos = {{"CC", "", "<Valor>1.500,00</Valor>"}, {"PP", "", "<Valor>900,00</Valor>"}, {"CInvest", "", "<Valor>10.000,00</Valor>"},
			{"MM", "<datainicial>011126</datainicial><datafinal>0</datafinal>", "<Valor>1.000,00</Valor>"}};
		for (String[] caso : casos) {
			// The message label is the case's suffix, so a failure shows which of the four
			// operations broke.
			assertEquals(caso[0], "MARIA DA SILVA", elemento(consulta("consultaExtrato" + caso[0], teste, "T", 0, "01", caso[1], "N", ""), "nomecli").trim());
			String extrato = elemento(consulta("consultaExtrato" + caso[0] + "xml", teste, "T", 0, "01", caso[1], "N", ""), "stringXML");
			assertTrue(extrato, extrato.contains("<Agencia>9999</Agencia><Conta>0999999</Conta>") && extrato.contains(caso[2]));
		}
		String outra = consulta("consultaExtratoCC", cabecalho("001", "9999", "999999", "999999", "000000"), "T", 0, "01", "", "N", "");
		assertTrue(outra, elemento(outra, "frmHeaderOutput").contains("<SMensag>CONTA NAO CADASTRADA</SMensag>"));
	}

	@Test
	public void parametrosInvalidosVoltamComoFaultEGravamOErro() throws Exception {
		// Only the MM operations take the date elements; the others get an empty string.
		String datas = "<datainicial>011226</datainicial><datafinal>0</datafinal>";
		for (String operacao : new String[] {"consultaExtratoCC", "consultaExtratoPP", "consultaExtratoCInvest", "consultaExtratoMM"}) {
			String mm = operacao.endsWith("MM") ? datas : "";
			String[][] casos = {
				{"Fun\u00e7\u00e3o Inv\u00e1lida", "1", "N", ""},
				{"Cobra Extrato deve ser 'S' ou 'N'", "01", "X", ""},
				{"Restart com tamanho Inv\u00e1lido", "01", "N", "123"}};
			for (String[] caso : casos) {
				// Counts before and after the call, so the check holds even when earlier tests or
				// runs recorded the same message; the count only has to grow.
				int antes = errosGravados(caso[0]);
				String resposta = consulta(operacao, "001", "0012345", "1234", "T", 0, caso[1], mm, caso[2], caso[3]);
				// The fault string carries the exception class name in front of the message.
				assertEquals(operacao, "java.lang.Exception: " + caso[0], elemento(resposta, "faultstring"));
				assertTrue(operacao + " " + caso[0], errosGravados(caso[0]) > antes);
			}
		}
	}
}
