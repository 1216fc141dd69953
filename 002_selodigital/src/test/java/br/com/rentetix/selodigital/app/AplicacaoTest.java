package br.com.rentetix.selodigital.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.com.rentetix.selodigital.config.Configuracao;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.lang3.StringUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program as its caller does, through Aplicacao.main, and reads the return file it wrote.
 */
public class AplicacaoTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private String[] executar(String metodo, String argumento) throws Exception {
		File retorno = pasta.newFile();
		Aplicacao.main(new String[] { "1", metodo, retorno.getPath(), argumento });
		return ler(retorno);
	}

	/**
	 * Without a readable return file argument the program writes to its default path, in the
	 * working folder.
	 */
	private String[] executarComRetornoPadrao(String... args) throws Exception {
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
		return new File(".").listFiles((pasta, nome) -> nome.startsWith("SELODIGI\\INTEGRA\\") && nome.endsWith(".RET"));
	}

	private static String[] ler(File arquivo) throws Exception {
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
		assertRetorno(executarComRetornoPadrao("x", "estoqueSelo", "X.RET", "1,2"), "92OS ARGUMENTOS INFORMADOS SAO INVALIDOS");
		assertRetorno(executar("estoqueSelo", "1,,2"), "92OS ARGUMENTOS INFORMADOS SAO INVALIDOS");
		assertRetorno(executar("metodoX", "x"), "93O METODO INFORMADO \"metodoX\" NAO EXISTE");
	}

	@Test
	public void semWebServiceOuvindo() throws Exception {
		ServerSocket livre = new ServerSocket(0);
		livre.close();
		Configuracao.getInstance();
		Configuracao.getParametros().put(Configuracao.PAR_CONEXAO_PORTA, String.valueOf(livre.getLocalPort()));

		assertRetorno(executar("estoqueSelo", "1,2"), "95ERRO AO ESTABELECER CONEXAO COM O WEBSERVICE");
	}
}
