/*
 * Stand-in for the mainframe program SBIEXTR (statement extraction), which can't be had here; the
 * CICS stand-in ECIInteraction runs it in-process. It answers from the plain accounts file
 * sbiextr-contas.txt (stubs/, copied to the classpath), packing each reply in the COMMAREA layout
 * described in aqwb.jca.extrato.REG_IN:
 * - the account is found by extract type (ex__tipo__extr: A current account, B savings,
 *   M investment, D monthly) and the agency and account of the access block; none gives "E" with
 *   EXT0001, and ex__senha__id "1" with a password other than the account's gives "E" with EXT0002;
 * - the first page (restart all zeros) opens with the client block; then come the records from the
 *   position the restart key names, PAGINA at a time, in groups of one record type; "O" says more
 *   follow and the restart key is the position of the next page, "F" ends;
 * - for D only the entries from exmm__i__datainicial to exmm__i__datafinal (ddMMyy) go out, and the
 *   previous balance is the opening balance plus the entries before datainicial, dated by the last
 *   of them; the CPMF date and value go out when ex__funcao starts with '0'.
 */
package sbiextr;

import aqwb.framework.utils.Utils_v01;
import aqwb.jca.extrato.REG_OUT;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SBIEXTR {

	/** Registros por pagina. */
	static final int PAGINA = 4;

	/** Tipo de grupo de cada registro do arquivo, por tipo de extrato (posicao em "ABMD"). */
	private static final String[][] GRUPOS = {
		{"SAL", "1", "LAN", "2", "VIN", "3"},
		{"SAL", "1", "VIN", "2", "DTB", "3", "LAN", "4"},
		{"SAL", "1", "LAN", "2", "VIN", "3"},
		{"LAN", "1"}};

	public static byte[] executa(byte[] commarea) throws IOException {
		REG_OUT pedido = new REG_OUT();
		pedido.read(new ByteArrayInputStream(commarea));
		String tipo = pedido.getEx__tipo__extr();
		boolean trilha = pedido.getExcc__i__tipo().equals("1");
		String agencia = trilha ? pedido.getExcc__tr2__ag() : pedido.getExcc__acs__ag();
		String conta = trilha ? pedido.getExcc__tr2__cta() : pedido.getExcc__acs__cta();

		List cliente = null;
		List registros = new ArrayList();
		BufferedReader arquivo = new BufferedReader(new InputStreamReader(SBIEXTR.class.getResourceAsStream("/sbiextr-contas.txt"), "UTF-8"));
		for (String linha; (linha = arquivo.readLine()) != null;) {
			List campos = new ArrayList(Arrays.asList(linha.split(";", -1)));
			if (linha.startsWith("#") || campos.size() < 4 || !campos.get(0).equals(tipo) || !campos.get(1).equals(agencia) || !campos.get(2).equals(conta))
				continue;
			campos.subList(0, 3).clear();
			if (campos.get(0).equals("CLI"))
				cliente = campos;
			else
				registros.add(campos);
		}
		arquivo.close();

		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		String rcode = "F", cmsg = "0000000", restart = Utils_v01.formataNumerico("", 22);
		if (cliente == null) {
			rcode = "E";
			cmsg = "EXT0001";
		} else if (pedido.getEx__senha__id().equals("1") && !pedido.getExcc__acs__senh().trim().equals(cliente.get(1))) {
			rcode = "E";
			cmsg = "EXT0002";
		} else {
			boolean cpmf = tipo.equals("D") && pedido.getEx__funcao().startsWith("0");
			if (tipo.equals("D"))
				registros = filtraPeriodo(registros, pedido.getExmm__i__datainicial().trim(), pedido.getExmm__i__datafinal().trim());
			int inicio = Integer.parseInt(pedido.getEx__restart());
			if (inicio == 0)
				texto.write(empacota(cliente.subList(2, cliente.size()), layoutCliente(tipo, (String) cliente.get(3))));
			int fim = Math.min(inicio + PAGINA, registros.size());
			String[] grupos = GRUPOS["ABMD".indexOf(tipo)];
			if (inicio >= fim)
				texto.write(empacota(Arrays.asList(new String[] {grupos[1], "0"}), "X1 P2"));
			for (int i = inicio; i < fim;) {
				String registro = (String) ((List) registros.get(i)).get(0);
				int n = 0;
				while (i + n < fim && ((List) registros.get(i + n)).get(0).equals(registro))
					n++;
				texto.write(empacota(Arrays.asList(new String[] {grupos[Arrays.asList(grupos).indexOf(registro) + 1], "" + n}), "X1 P2"));
				for (; n > 0; n--, i++)
					texto.write(empacotaRegistro((List) registros.get(i), cpmf));
			}
			if (fim < registros.size()) {
				rcode = "O";
				restart = Utils_v01.formataNumerico("" + fim, 22);
			}
		}
		ByteArrayOutputStream resposta = new ByteArrayOutputStream();
		resposta.write(commarea, 0, 120);
		texto.writeTo(resposta);
		REG_OUT saida = new REG_OUT();
		saida.read(new ByteArrayInputStream(resposta.toByteArray()));
		saida.setEx__rcode(rcode);
		saida.setEx__cmsg(cmsg);
		saida.setEx__restart(restart);
		saida.setEx__tam__texto(texto.size());
		return saida.getBytes();
	}

	private static String layoutCliente(String tipo, String razao) {
		if (tipo.equals("B"))
			return "X1 P3 P4 X32 X6 X1 X1 X1";
		if (tipo.equals("D"))
			return "X1 P3 P4 X32";
		return "X1 P3 P4 X32 X1 X1 " + (razao.equals("1879") ? "X8 X6 X1" : "X1 P4");
	}

	/**
	 * Um registro do arquivo no seu layout. LAN: id data codigo docto valor [origem] [data_cpmf
	 * valor_cpmf]; vao data_cpmf e valor_cpmf quando cpmf, e a origem quando o primeiro digito do id
	 * nao e 0.
	 */
	private static byte[] empacotaRegistro(List registro, boolean cpmf) {
		String tipo = (String) registro.get(0);
		if (tipo.equals("SAL"))
			return empacota(registro.subList(1, registro.size()), "P2 X1 X1 P8.2");
		if (tipo.equals("VIN"))
			return empacota(registro.subList(1, registro.size()), "P4 X15 P8.2");
		if (tipo.equals("DTB"))
			return empacota(registro.subList(1, registro.size()), "X1 X2 P8.2");
		List campos = new ArrayList(registro);
		while (campos.size() < 9)
			campos.add("");
		List valores = new ArrayList(campos.subList(1, 6));
		String layout = "B1 P4 P3 P4 P8.2";
		if (cpmf) {
			valores.addAll(campos.subList(7, 9));
			layout += " P4 P8.2";
		}
		if (!((String) campos.get(1)).startsWith("0")) {
			valores.add(campos.get(6));
			layout += " X32";
		}
		return empacota(valores, layout);
	}

	/**
	 * Os lancamentos do periodo, precedidos do saldo anterior a datainicial (id 00), com a data do
	 * ultimo lancamento que ele soma.
	 */
	private static List filtraPeriodo(List registros, String datainicial, String datafinal) {
		List filtrados = new ArrayList();
		List saldo = null;
		BigDecimal valor = new BigDecimal(0);
		for (int i = 0; i < registros.size(); i++) {
			List registro = (List) registros.get(i);
			String data = aaMMdd((String) registro.get(2));
			if (registro.get(1).equals("00")) {
				saldo = new ArrayList(registro);
				valor = valor.add(new BigDecimal((String) registro.get(5)));
			} else if (datainicial.length() > 0 && data.compareTo(aaMMdd(datainicial)) < 0) {
				valor = valor.add(new BigDecimal((String) registro.get(5)));
				saldo.set(2, registro.get(2));
			} else if (data.compareTo(aaMMdd(datafinal)) <= 0) {
				filtrados.add(registro);
			}
		}
		if (saldo != null) {
			saldo.set(5, valor.toString());
			filtrados.add(0, saldo);
		}
		return filtrados;
	}

	private static String aaMMdd(String ddMMaa) {
		ddMMaa = Utils_v01.formataNumerico(ddMMaa, 6);
		return ddMMaa.substring(4) + ddMMaa.substring(2, 4) + ddMMaa.substring(0, 2);
	}

	/**
	 * Os campos no layout: Xn texto, Pn compactado (Pn.d com d decimais), B1 um byte em hexadecimal.
	 * Campos vazios ou que faltam no fim da linha vao em branco ou zero.
	 */
	private static byte[] empacota(List campos, String layout) {
		String[] itens = layout.split(" ");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < itens.length; i++) {
			String campo = i < campos.size() ? (String) campos.get(i) : "";
			int tamanho = Integer.parseInt(itens[i].substring(1).replaceAll("\\..*", ""));
			byte[] area = new byte[tamanho];
			if (itens[i].startsWith("X"))
				Utils_v01.gravaBufferJcaDiretoString(0, area, tamanho, campo);
			else if (itens[i].startsWith("B"))
				area[0] = (byte) Integer.parseInt(campo, 16);
			else
				Utils_v01.gravaBufferJcaDiretoBigdecimal(0, area, tamanho, new BigDecimal(campo.length() == 0 ? "0" : campo), itens[i].indexOf('.') < 0 ? 0 : 2);
			bytes.write(area, 0, tamanho);
		}
		return bytes.toByteArray();
	}
}
