/*
 * Abstract base for transactional Spring JUnit 4 tests using Hibernate test configuration plus
 * shared bean and context XML.
 */
package net.sourceforge.evsavio.utils.test;

import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractTransactionalJUnit4SpringContextTests;
import org.springframework.test.context.transaction.TransactionConfiguration;

@ContextConfiguration(locations = {
        "classpath:/test/hibernate/*.xml",
        "classpath*:/beans/*.xml", "classpath*:/context/*.xml"})
@TransactionConfiguration(defaultRollback = false)
public abstract class HibernateContextTestCase extends AbstractTransactionalJUnit4SpringContextTests {
}
