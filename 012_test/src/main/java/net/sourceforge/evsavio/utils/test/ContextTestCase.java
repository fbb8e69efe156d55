package net.sourceforge.evsavio.utils.test;

import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * classpath*: loads every matching beans XML from all classpath roots, jars included.
 */
@RunWith(value = SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:/beans/*.xml")
public abstract class ContextTestCase {
}
