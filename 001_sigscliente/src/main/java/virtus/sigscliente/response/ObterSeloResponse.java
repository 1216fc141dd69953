/*
 * Stamp request reply that adds an Integer codigoServentia and a list of SelosTO to SIGSResponse.
 * The code stays null until it is set, while the list starts empty.
 */
package virtus.sigscliente.response;

import java.util.ArrayList;
import java.util.List;

import virtus.sigscliente.to.SelosTO;

public class ObterSeloResponse extends SIGSResponse {

    private Integer codigoServentia;
    private List<SelosTO> selosTO = new ArrayList<>();

    public Integer getCodigoServentia() {
        return codigoServentia;
    }

    public void setCodigoServentia(Integer codigoServentia) {
        this.codigoServentia = codigoServentia;
    }

    public List<SelosTO> getSelosTO() {
        return selosTO;
    }

    public void setSelosTO(List<SelosTO> selosTO) {
        this.selosTO = selosTO;
    }

}
