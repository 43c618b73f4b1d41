/*
 * Pairs one monetary system with the list of its units so the catalogue manager can insert or
 * update them together. Both fields start as fresh empty objects, so the no-argument constructor
 * already yields a usable holder.
 */
package GUI;

import Storage.InfoSistemaMonetario;
import Storage.InfoUnita;

import java.util.LinkedList;
import java.util.List;

public class SM_Unita { //ausiliaria; conterrà le informazioni delle unita e del sistema monetario.
	public SM_Unita() {
	}

	public SM_Unita(InfoSistemaMonetario sm, List<InfoUnita> listaun) {
		this.sm=sm;
		this.listaun=listaun;
	}

	public void setSM(InfoSistemaMonetario sm) {
		this.sm=sm;
	}

	public void setUnita(List<InfoUnita> listaun) {
		this.listaun=listaun;
	}

	public List<InfoUnita> getUnita() {
		return listaun;
	}

	public InfoSistemaMonetario getSM() {
		return sm;
	}

	public String toString() {
		// Delegates to the system alone; the unit list does not affect the returned text.
		return sm.toString();
	}


	private InfoSistemaMonetario sm=new InfoSistemaMonetario();
	private List<InfoUnita> listaun=new LinkedList<InfoUnita>();
}
