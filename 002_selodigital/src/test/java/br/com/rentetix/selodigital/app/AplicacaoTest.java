/*
 * Runs the program end to end against an in-memory seal service. Setup writes that service's port
 * into the shared settings map, each test calls Aplicacao.main, and the return file's lines are
 * compared with expected ones padded to 96 characters. The service keeps its stock for the whole
 * test, so most tests import first and then obtain, return or count.
 */
package br.com.rentetix.selodigital.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.com.rentetix.selodigital.config.Configuracao;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.sigs.ServidorSigs;

/**
 * Runs the program as its caller does, through Aplicacao.main, and reads the return file it wrote.
 * Each test has a new stand-in of the seal service, with an empty stock.
 */
public class AplicacaoTest {

	/**
	 * Import lines "type;code;lote": two type-1 seals, of 16 and 12 characters, and one type-2
	 * seal, giving stocks of 2 and 1.
	 */
	private static final String[] SELOS = { "1;ABC0120240012345;7", "1;123456789012;8", "2;XYZ0220240000001;9" };

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private HttpServer servidor;

	@Before
	public void iniciarServico() throws Exception {
		// Port 0 takes any free port; the real one is read back from the server's address.
		servidor = ServidorSigs.iniciar(0);
		Configuracao.getInstance();
		Configuracao.getParametros().put(Configuracao.PAR_CONEXAO_PORTA, String.valueOf(servidor.getAddress().getPort()));
	}

	@After
	public void pararServico() {
		servidor.stop(0);
	}

	private String[] executar(String metodo, String argumento) throws Exception {
		File retorno = pasta.newFile();
		// Arguments in order: 1, the method name, the return file path, the method's argument.
		Aplicacao.main(new String[] { "1", metodo, retorno.getPath(), argumento });
		return ler(retorno);
	}

	private String[] importar() throws Exception {
		File arquivo = pasta.newFile();
		Files.write(arquivo.toPath(), Arrays.asList(SELOS));
		return executar("importarSelo", arquivo.getPath());
	}

	/**
	 * A line of the obtain return file: its fields, then its sequence number in the last six of
	 * the 96 characters.
	 */
	private static String linha(String campos, int sequencial) {
		// For "1001" and 2 this gives "1001" plus 86 spaces, then "000002".
		return StringUtils.rightPad(campos, 90) + StringUtils.leftPad(String.valueOf(sequencial), 6, '0');
	}

	/**
	 * Without a readable return file argument the program writes to its default path, in the
	 * working folder.
	 */
	private String[] executarComRetornoPadrao(String... args) throws Exception {
		// Old default files are removed first so the count below sees only this run.
		for (File antigo : arquivosPadrao()) {
			antigo.delete();
		}
		Aplicacao.main(args);
		File[] arquivos = arquivosPadrao();
		assertEquals(1, arquivos.length);
		String[] linhas = ler(arquivos[0]);
		arquivos[0].delete();
		return linhas;
	}

	private static File[] arquivosPadrao() {
		// Names must start with SELODIGI\INTEGRA\ and end in .RET; where the path separator is /,
		// the backslashes are plain name characters.
		return new File(".").listFiles((pasta, nome) -> nome.startsWith("SELODIGI\\INTEGRA\\") && nome.endsWith(".RET"));
	}

	private static String[] ler(File arquivo) throws Exception {
		// split drops trailing empty strings, so a final newline adds no extra line.
		return new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8).split("\n");
	}

	/**
	 * Each expected line is padded to the 96 characters of the return file.
	 */
	private static void assertRetorno(String[] lidas, String... esperadas) {
		for (int i = 0; i < esperadas.length; i++) {
			esperadas[i] = StringUtils.rightPad(esperadas[i], 96);
		}
		assertArrayEquals(esperadas, lidas);
	}

	@Test
	public void argumentosInsuficientesInvalidosOuMetodoInexistente() throws Exception {
		assertRetorno(executarComRetornoPadrao(), "91OS ARGUMENTOS INFORMADOS SAO INSUFICIENTES");
		// With an invalid first argument the return goes to the default path, not to X.RET.
		assertRetorno(executarComRetornoPadrao("x", "estoqueSelo", "X.RET", "1,2"), "92OS ARGUMENTOS INFORMADOS SAO INVALIDOS");
		assertRetorno(executar("estoqueSelo", "1,,2"), "92OS ARGUMENTOS INFORMADOS SAO INVALIDOS");
		assertRetorno(executar("metodoX", "x"), "93O METODO INFORMADO \"metodoX\" NAO EXISTE");
	}

	@Test
	public void semWebServiceOuvindo() throws Exception {
		// Binding port 0 and closing it gives a port that nothing is listening on.
		ServerSocket livre = new ServerSocket(0);
		livre.close();
		Configuracao.getInstance();
		// Replaces the port written in setup, so connecting fails with code 95.
		Configuracao.getParametros().put(Configuracao.PAR_CONEXAO_PORTA, String.valueOf(livre.getLocalPort()));

		assertRetorno(executar("estoqueSelo", "1,2"), "95ERRO AO ESTABELECER CONEXAO COM O WEBSERVICE");
	}

	@Test
	public void importarSelo() throws Exception {
		assertRetorno(importar(), "00SUCESSO", "QTDE:0000003");
	}

	@Test
	public void estoqueSelo() throws Exception {
		importar();
		assertRetorno(executar("estoqueSelo", "1,2,3"), "00SUCESSO", "TIPO1:0000002", "TIPO2:0000001", "TIPO3:0000000");
	}

	@Test
	public void obterSelo() throws Exception {
		importar();
		// Two type-1 seals and one type-2 are asked for: each type gets a 1 line with its type,
		// one 2 line per seal in import order, and an 8 line with stock left 000000 and minimum
		// 000010; the 9 line counts three seals.
		assertRetorno(executar("obterSelo", "1:2,2:1"),
				linha("000SUCESSO", 1),
				linha("1001", 2),
				linha("20001234001" + "2024010012345ABC" + "00000007", 3),
				linha("20001234001" + "123456789012    " + "00000008", 4),
				linha("8001" + "000000" + "000010", 5),
				linha("1002", 6),
				linha("20001234002" + "2024020000001XYZ" + "00000009", 7),
				linha("8002" + "000000" + "000010", 8),
				linha("9000003", 9));
	}

	@Test
	public void redisponibilizarSelo() throws Exception {
		importar();
		executar("obterSelo", "1:2,2:1");
		assertRetorno(executar("redisponibilizarSelo", "ABC0120240012345,123456789012"), "00SUCESSO", "QTDE:0000002");
		File codigos = pasta.newFile();
		Files.write(codigos.toPath(), Arrays.asList("XYZ0220240000001"));
		// ARQUIVO= names a file with one code per line instead of a comma list.
		assertRetorno(executar("redisponibilizarSelo", "ARQUIVO=" + codigos.getPath()), "00SUCESSO", "QTDE:0000001");
		assertRetorno(executar("estoqueSelo", "1,2"), "00SUCESSO", "TIPO1:0000002", "TIPO2:0000001");
	}

	@Test
	public void recusasDoServico() throws Exception {
		importar();
		// Three asked, two type-1 seals in stock: code 01.
		assertRetorno(executar("obterSelo", "1:3"), "01ESTOQUE DO SELO TIPO 1 INSUFICIENTE");
		assertRetorno(executar("obterSelo", "3:1"), "02NAO EXISTEM SELOS DO TIPO 3 DISPONIVEIS");
		// The seal was never handed out, so nothing is returned: code 03.
		assertRetorno(executar("redisponibilizarSelo", "ABC0120240012345"), "03FALHA AO REDISPONIBILIZAR OS SELOS");
	}
}
