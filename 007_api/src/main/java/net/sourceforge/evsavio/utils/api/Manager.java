package net.sourceforge.evsavio.utils.api;

import net.sourceforge.evsavio.utils.lang.domain.Persistent;

/**
 * Generic interface for managers.</br> They are responsibles for the biz business treatments. They use
 * provider, dao or other services.
 *
 * @param <P>
 *            The entity type represented by this manager.
 */
public interface Manager<P extends Persistent<?>> {

}
