package br.com.rentetix.selodigital.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class Utils {

	/**
	 * Day, hour, minute and second: eight characters, to fit the 8.3 names of SELODIGI\INTEGRA.
	 */
	public static String novoNomeArquivo() {
		// Two calls within the same second give the same name.
		return new SimpleDateFormat("ddHHmmss").format(new Date());
	}

	/**
	 * Pads on the right with spaces to the length; a longer text is not cut.
	 */
	public static String preencherComEspacos(String texto, int tamanho) {
		// A null text gives null.
		return StringUtils.rightPad(texto, tamanho, " ");
	}

	/**
	 * The file's name without its folders.
	 */
	public static String getFileToPath(String path) {
		// Works on the text alone, so the file need not exist.
		return new File(path).getName();
	}
}
