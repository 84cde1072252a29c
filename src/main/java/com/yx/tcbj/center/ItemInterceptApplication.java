/*
 * Starts the Spring Boot application and has tk.mybatis register each mapper interface in the
 * dao.mapper package as a bean.
 */
package com.yx.tcbj.center;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import tk.mybatis.spring.annotation.MapperScan;

@SpringBootApplication
@MapperScan("com.yx.tcbj.center.dao.mapper")
public class ItemInterceptApplication {

    public static void main(String[] args) {
        SpringApplication.run(ItemInterceptApplication.class, args);
    }
}
