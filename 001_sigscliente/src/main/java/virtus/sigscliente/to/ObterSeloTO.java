/*
 * Request body with an Integer sistema and an Integer-to-Integer pedido map. Both stay null with
 * the empty constructor. With Gson, map keys are written as JSON strings, so pedido {1=5}
 * serializes as "pedido":{"1":5}.
 */
package virtus.sigscliente.to;

import java.util.Map;

public class ObterSeloTO {

    private Integer sistema;
    private Map<Integer, Integer> pedido;

    public ObterSeloTO(Integer sistema, Map<Integer, Integer> pedido) {
        this.sistema = sistema;
        this.pedido = pedido;
    }

    public ObterSeloTO() {
    }

    public Integer getSistema() {
        return sistema;
    }

    public void setSistema(Integer sistema) {
        this.sistema = sistema;
    }

    public Map<Integer, Integer> getPedido() {
        return pedido;
    }

    public void setPedido(Map<Integer, Integer> pedido) {
        this.pedido = pedido;
    }

}
