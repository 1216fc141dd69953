/*
 * Prints "1" left-padded with zeros to seven characters: 0000001.
 */
package br.com.rentetix.selodigital;

import org.apache.commons.lang3.StringUtils;

public class Teste {

  public static void main(String[] args) {
    System.out.println(StringUtils.leftPad("1", 7, "0"));
  }

}
