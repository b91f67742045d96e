package aqwb.services.wsextrato;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The services over SOAP, in the web application as web.xml, server-config.wsdd and jetty-env.xml
 * join it.
 */
public class ServicosExtratoTest {

	private static Server server;

	@BeforeClass
	public static void sobe() throws Exception {
		server = new Server();
		ServerConnector http = new ServerConnector(server);
		http.setHost("127.0.0.1");
		server.addConnector(http);
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		app.setParentLoaderPriority(true);
		Configuration.ClassList.setServerDefault(server).addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
			"org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
		server.setHandler(app);
		server.start();
	}

	@AfterClass
	public static void desce() throws Exception {
		server.stop();
	}

	static String soap(String servico, String envelope) throws Exception {
		URL url = new URL("http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/services/" + servico);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		con.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream out = con.getOutputStream()) {
			out.write(envelope.getBytes("UTF-8"));
		}
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream resposta = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;)
			resposta.write(b);
		return resposta.toString("UTF-8");
	}

	/**
	 * O texto do primeiro elemento com esse nome na resposta.
	 */
	static String elemento(String resposta, String nome) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(resposta)));
		return doc.getElementsByTagNameNS("*", nome).item(0).getTextContent();
	}

	@Test
	public void exemploDoReadmeDevolveOExtratoDaConta() throws Exception {
		String resposta = soap("ConsultaExtratoCC", new String(Files.readAllBytes(Paths.get("exemplos/consultaExtratoCCxml.xml")), "UTF-8"));
		String extrato = elemento(resposta, "stringXML");
		assertTrue(extrato, extrato.contains("<Nome>MARIA DA SILVA</Nome>"));
		assertTrue(extrato, extrato.contains("<Saldo id=\"984\"><Codigo>984</Codigo><Descricao>SALDO TOTAL</Descricao><DescricaoC>SALDO TOTAL</DescricaoC><Valor>1.500,00</Valor>"));
		assertTrue(extrato, extrato.contains("<Historico>TED DE JO\u00c3O PEREIRA</Historico><Docto></Docto><Valor>700,00</Valor>"));
	}
}
