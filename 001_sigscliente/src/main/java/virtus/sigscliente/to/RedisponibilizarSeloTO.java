/*
 * Return request: a sistema number and the codes of seals handed out earlier that should go back
 * into stock.
 */
package virtus.sigscliente.to;

import java.util.List;

public class RedisponibilizarSeloTO {

    private Integer sistema;
    private List<String> selos;

    public RedisponibilizarSeloTO(Integer sistema, List<String> selos) {
        this.sistema = sistema;
        this.selos = selos;
    }

    public RedisponibilizarSeloTO() {
    }

    public List<String> getSelos() {
        return selos;
    }

}
