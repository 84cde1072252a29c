CREATE TABLE item_intercept_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organization_id BIGINT NOT NULL,
    intercept_type INT NOT NULL,
    status INT,
    dr INT NOT NULL DEFAULT 0
);

CREATE TABLE item_intercept_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organization_id BIGINT NOT NULL,
    intercept_type INT NOT NULL,
    intercept_content VARCHAR(64) NOT NULL,
    status INT,
    dr INT NOT NULL DEFAULT 0
);
