/*
 * Stock reply that adds a map from Integer to Integer on top of the fields of SIGSResponse.
 */
package virtus.sigscliente.response;

import java.util.HashMap;
import java.util.Map;

public class EstoqueSeloResponse extends SIGSResponse{
    
    /**
     * Starts empty, so a new instance never returns null here until setQuantidades is given null.
     */
    private Map<Integer, Integer> quantidades = new HashMap<Integer, Integer>();

	public Map<Integer, Integer> getQuantidades() {
		return quantidades;
	}

	public void setQuantidades(Map<Integer, Integer> quantidades) {
		this.quantidades = quantidades;
	}

}
