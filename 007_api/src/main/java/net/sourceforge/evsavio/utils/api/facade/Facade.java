package net.sourceforge.evsavio.utils.api.facade;

/**
 * Gives an interface for managing the entities.</br> This is the only thing the used knows.
 */
public interface Facade {

}
