/*
 * Stock query body: a sistema number and the seal types to count, in the order the reply keeps
 * them.
 */
package virtus.sigscliente.to;

import java.util.List;

public class EstoqueSeloTO {

    private Integer sistema;
    private List<Integer> tipos;

    public EstoqueSeloTO(Integer sistema, List<Integer> tipos) {
        this.sistema = sistema;
        this.tipos = tipos;
    }

    public EstoqueSeloTO() {
    }

    public List<Integer> getTipos() {
        return tipos;
    }

}
