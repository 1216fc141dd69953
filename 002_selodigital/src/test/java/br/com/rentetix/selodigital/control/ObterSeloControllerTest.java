package br.com.rentetix.selodigital.control;

import static org.junit.Assert.assertEquals;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

import virtus.sigscliente.model.Selinho;

public class ObterSeloControllerTest {

	private static Selinho selinho(String codigo) {
		Selinho selinho = new Selinho();
		selinho.setCodigo(codigo);
		selinho.setLote(7);
		return selinho;
	}

	/**
	 * A 12-character code stands as it is; a 16-character one is reordered to year, month,
	 * monthly sequence, seal sequence and lot control code.
	 */
	@Test
	public void montarTransacao() {
		// 55 spaces bring the transaction to 90 characters, before the six-digit sequence.
		String complemento = StringUtils.repeat(' ', 55);
		// The 12-character code is padded with four spaces to 16.
		assertEquals("20001234001123456789012    00000007" + complemento + "000003\n",
				ObterSeloController.montarTransacao(3, 1234, 1, selinho("123456789012")));
		// ABC0120240012345 becomes 2024010012345ABC: characters 6 to 9, 4 to 5 and 10 to 16, then
		// 1 to 3.
		assertEquals("20001234002" + "2024010012345ABC" + "00000007" + complemento + "000004\n",
				ObterSeloController.montarTransacao(4, 1234, 2, selinho("ABC0120240012345")));
	}
}
